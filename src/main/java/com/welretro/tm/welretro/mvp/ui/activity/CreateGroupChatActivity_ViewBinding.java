/*
 * Butter Knife binding for CreateGroupChatActivity. The constructor looks up the avatar, both text
 * fields and the post button, and routes avatar and button clicks to the activity's onClick;
 * unbind reverses this once.
 */
package com.welretro.tm.welretro.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretro.tm.welretro.R;

public class CreateGroupChatActivity_ViewBinding implements Unbinder {
  private CreateGroupChatActivity target;

  /**
   * Avatar view kept so unbind can detach its click listener.
   */
  private View view2131296284;

  private View view2131296287;

  @UiThread
  public CreateGroupChatActivity_ViewBinding(CreateGroupChatActivity target) {
    // Without an explicit source, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupChatActivity_ViewBinding(final CreateGroupChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.act_create_group_chat_ig, "field 'actCreateGroupChatIg' and method 'onClick'");
    target.actCreateGroupChatIg = Utils.castView(view, R.id.act_create_group_chat_ig, "field 'actCreateGroupChatIg'", ImageView.class);
    view2131296284 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // reset posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.actCreateGroupChatName = Utils.findRequiredViewAsType(source, R.id.act_create_group_chat_name, "field 'actCreateGroupChatName'", EditText.class);
    target.actCreateGroupChatGg = Utils.findRequiredViewAsType(source, R.id.act_create_group_chat_gg, "field 'actCreateGroupChatGg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_create_group_chat_post, "field 'actCreateGroupChatPost' and method 'onClick'");
    target.actCreateGroupChatPost = Utils.castView(view, R.id.act_create_group_chat_post, "field 'actCreateGroupChatPost'", Button.class);
    view2131296287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupChatActivity target = this.target;
    // A second unbind call fails here instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actCreateGroupChatIg = null;
    target.actCreateGroupChatName = null;
    target.actCreateGroupChatGg = null;
    target.actCreateGroupChatPost = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
    view2131296287.setOnClickListener(null);
    view2131296287 = null;
  }
}
