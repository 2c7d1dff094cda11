package com.welretro.tm.welretro.myHttp.HttpManager;

import com.welretro.tm.welretro.bean.HttpResult;

import io.reactivex.functions.Function;

/**
 * Unwraps the server's envelope: its data on success, an ApiException with the server's code and
 * message otherwise.
 */
public class HttpResultFunc<T> implements Function<HttpResult<T>, T> {
    public static final int SUCCESS = 200;

    @Override
    public T apply(HttpResult<T> result) throws Exception {
        if (result.getCode() != SUCCESS) {
            throw new ApiException(result.getCode(), result.getMsg());
        }
        return result.getData();
    }

    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
