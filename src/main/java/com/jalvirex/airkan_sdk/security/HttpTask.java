/*
 * Performs one HTTP GET against port 6095 on the given host and reports the outcome through an
 * IHttpCallback. run() builds the URL from ip, path and query, requires status 200, reads the
 * whole body and passes it to onSuccess. Every other outcome goes to onFail with either the HTTP
 * status or a local error code. It implements Runnable, so the callback fires on whichever thread
 * executes run().
 */
package com.jalvirex.airkan_sdk.security;

import android.text.TextUtils;

import com.jalvirex.airkan_sdk.SimpleLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTask implements Runnable{
    private IHttpCallback callback;

    private String ip;
    private String path;
    private String query;

    public HttpTask(String ip , String path , String query , IHttpCallback callback) {
        this.ip = ip;
        this.path = path;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            //构建url请求
            String requestUrl = constructUrl();
            URL url = new URL(requestUrl);
            SimpleLog.w("RequestUrl: " + requestUrl);
            //得到HttpUrlConnection 后进行参数设置
            connection = (HttpURLConnection) url.openConnection();
            // A timeout during connect or getResponseCode lands in the 90001 branch below, while
            // one during the body read lands in 90002.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            //默认就是Get，可以不设置
            connection.setRequestMethod("GET");
            //允许读入
            connection.setDoInput(true);
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, is reported with the status
            // itself as the error code, and no body is read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                callback(false, responseCode, "Error: http response code Error!");
                return;
            }

            is = connection.getInputStream();
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    // Each line is trimmed and the lines are joined with no separator, so the
                    // lines " a " and " b" arrive as "ab".
                    sb.append(line.trim());
                }
                callback(true, 200, sb.toString());
            } catch (IOException e) {
                callback(false, 90002, "Error: read line Exception, " + e.getMessage());
            }
        } catch (Exception e) {
            // This also catches the RuntimeException from constructUrl, so a blank ip, path or
            // query becomes onFail code 90001 and no connection is opened.
            callback(false, 90001, "Error: Build Request Error, " + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void callback(boolean isSuccess, int code, String message) {
        // With no callback the request still runs and its result is dropped.
        if (callback == null) {
            return;
        }

        if (isSuccess) {
            callback.onSuccess(message);
        } else {
            callback.onFail(code, message);
        }
    }

    private String constructUrl() {
        if (TextUtils.isEmpty(ip)) {
            throw new RuntimeException("ip is null");
        }

        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is null");
        }

        if (TextUtils.isEmpty(query)) {
            throw new RuntimeException("query is null");
        }
        return "http://" + ip + ":6095/" + path + "?" + query;
    }
}
