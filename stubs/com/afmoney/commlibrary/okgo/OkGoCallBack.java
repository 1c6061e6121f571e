// Stand-in for afmoney commlibrary's OkGoCallBack: receives the parsed reply of OkGoUtils.get on the main thread.
package com.afmoney.commlibrary.okgo;

public abstract class OkGoCallBack<T> {
    protected abstract void success(T model);
}
