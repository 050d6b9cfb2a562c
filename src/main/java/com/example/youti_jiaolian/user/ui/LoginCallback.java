package com.example.youti_jiaolian.user.ui;

import com.example.util.ToastUtil;
import com.example.youti_jiaolian.MainScreenActivity;
import com.example.youti_jiaolian.YoutiApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.Header;

final class LoginCallback extends AsyncHttpResponseHandler {

    final Login login;

    LoginCallback(Login login)
    {
        super();
        this.login = login;
    }
    
    @Override
    public final void onSuccess(int i, Header headers[], byte responseBody[])
    {
    	try{
            // A successful login answers with two comma-separated values
            String aToken[] = (new String(responseBody, "UTF-8")).split(",");
            if(aToken.length == 2)
            {
            	((YoutiApplication)this.login.getApplication()).prefs.setUid(aToken[0]);
            	((YoutiApplication)this.login.getApplication()).prefs.setToken(aToken[1]);
            	((YoutiApplication)this.login.getApplication()).prefs.setLoggedIn(Boolean.valueOf(true));
            	((YoutiApplication)this.login.getApplication()).prefs.setName(login.username);
            	
                ToastUtil.show(this.login, "登录成功");

        		new Thread(new PostLoginTask(this)).start();

                login.navigateTo(MainScreenActivity.class);
                login.finish();
            }else{
            	ToastUtil.show(this.login, "用户名或密码错误");
            }
        }catch(UnsupportedEncodingException e){
    	    ToastUtil.show(this.login, "用户名或密码错误");
    		e.printStackTrace();
        	
        }
    }
    
    @Override
    public final void onFailure(int i, Header headers[], byte responseBody[], Throwable throwable)
    {
        ToastUtil.show(this.login, "登录服务器无响应");
    }
}
