/*
 * AsyncTask base that stores one exception for later steps to read through getError; onPreExecute
 * clears it so execution begins with no error.
 */
package com.lenovo.ekuaibang.baseClass;

import android.os.AsyncTask;

public abstract class ErrorAsyncTask extends AsyncTask {
   
    private Exception errEx;
   
    protected final Exception getError(){
        return this.errEx;
    }
   
    protected final void setError(Exception error){
        this.errEx = error;
    }
    /**
     * 在任务被执行时调用
     */
    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        this.setError(null);
    }
}
