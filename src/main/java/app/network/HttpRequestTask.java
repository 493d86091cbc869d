/*
 * Runs one HTTPS request on an AsyncTask background thread and delivers the outcome to a
 * ResponseListener on the main thread. doInBackground opens the connection, sets method, headers
 * and timeouts, and writes the body for POST. It then reads the reply and packs URL, status, code,
 * body and listener into a RequestResult; any exception becomes an error with code -1.
 * onPostExecute posts that result to uiHandler. The handler calls onSuccess for HTTP 200 and
 * replaces several failure codes with fixed messages before onFailure. For a 401 with an active
 * session, outside the authenticate and logout URLs, it shows a logout dialog instead.
 */
package app.network;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.activity.LoginActivity;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;
import com.seldelia.telecashcustomerapp.enumm.ResponseStatusEnum;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class HttpRequestTask extends AsyncTask<Void,Void,RequestResult> {
    public String url;
    public String method;
    public String body;
    public HashMap<String,String> headers;
    public ResponseListener listener;


    /**
     * Bound to the main looper, so listener calls and the dialog run on the UI thread whichever
     * thread builds the task. Only what == 1, the code onPostExecute sends, is handled here.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                RequestResult requestResult = (RequestResult) msg.obj;
                switch (requestResult.status) {
                    case RESPONSE_SUCCESS:
                        if(requestResult.listener != null){
                            requestResult.listener.onSuccess((String) requestResult.body);
                        }
                        break;
                    case RESPONSE_ERROR:
                        // A 401 while a session exists ends in the logout dialog, and the listener
                        // is not called. URLs containing authenticate or logout are excluded, so a
                        // failed login or logout reports its 401 normally, as does any 401 with no
                        // session.
                        if (requestResult.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED && MainApplication.getInstance().getSession() != null
                                && !requestResult.url.contains("authenticate") && !requestResult.url.contains("logout")) {
                            forceLogout(HttpRequestTask.this);
                        } else {
                            if (requestResult.listener != null) {
                                Object body = requestResult.body;
                                // Mapping, traced: -1 gives the connection message, 400 and 404
                                // get fixed texts, and 500 or above gets the server-error text.
                                // Any other code, such as 401 without a session, 403 or 201,
                                // passes the server body through unchanged.
                                if(requestResult.statusCode == -1){
                                    body = "Unable to connect to server.  Please try again later";
                                }else if(requestResult.statusCode == HttpURLConnection.HTTP_BAD_REQUEST){
                                    body = "Invalid request parameter";
                                }else if(requestResult.statusCode == HttpURLConnection.HTTP_NOT_FOUND){
                                    body = "Resource not available";
                                } else if (requestResult.statusCode >= HttpURLConnection.HTTP_INTERNAL_ERROR ){
                                    Log.d("STATUS_CODE",""+requestResult.statusCode);
                                    body = "An server error occur. please try again later";
                                    // Returns at once so the shared onFailure call below is not
                                    // made a second time.
                                    requestResult.listener.onFailure(requestResult.statusCode,body);
                                    return;
                                }
                                requestResult.listener.onFailure(requestResult.statusCode, body);
                            }
                        }
                        break;
                }

            } else {
                super.handleMessage(msg);
            }
        }
    };


    /**
     * Leaves headers null, so only the connection's own default headers are sent.
     */
    public HttpRequestTask(String url,String method,String body,ResponseListener listener) {
        this.url = url;
        this.listener = listener;
        this.method = method;
        this.body = body;
    }

    public HttpRequestTask(String url,String method,String body, HashMap<String,String> headers, ResponseListener listener) {
        this.url = url;
        this.headers =headers;
        this.listener = listener;
        this.method = method;
        this.body = body;
    }

    /**
     * Every path returns a result with url and listener set. Status and body come from the reply
     * or, on exception, from the catch block.
     */
    @Override
    public RequestResult doInBackground(Void... voids) {
        RequestResult requestResult = new RequestResult();
        requestResult.url = url;
        requestResult.listener = listener;
        try {
            FirebaseCrashlytics.getInstance().log("URL---" + url);
            URL reqUrl = new URL(url);
            // Record request details
            FirebaseCrashlytics.getInstance().setCustomKey("request_path", reqUrl.getPath());
            FirebaseCrashlytics.getInstance().setCustomKey("request_method", method);
            FirebaseCrashlytics.getInstance().setCustomKey("query_params", reqUrl.getQuery() != null ? reqUrl.getQuery(): "NOT_AVAILABLE");
            // The cast fails for a non-HTTPS URL, which ends in the catch block with code -1.
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) reqUrl.openConnection();
            // Updates the security provider through Google Play services before the handshake; if
            // that fails it throws and the request reports -1.
            ProviderInstaller.installIfNeeded(MainApplication.appContext);
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null,null);
            sslContext.createSSLEngine();

            // Host checks go through DelegatingHostnameVerifier, which ends in the platform
            // default verifier.
            httpsURLConnection.setHostnameVerifier(DelegatingHostnameVerifier.INSTANCE);

            httpsURLConnection.setRequestMethod(method);

            // Headers are applied after the method is set; a null map adds none.
            if(this.headers != null){
                Log.d("HEADERS",this.headers.keySet().toString());
                for (Map.Entry<String, String> header:this.headers.entrySet()){
                    httpsURLConnection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            httpsURLConnection.setDoInput(true);
            // 10 s each for connect and read. A timeout throws and is reported with code -1.
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setReadTimeout(10000);


            Log.d("REQUEST_URL",url);

            // Only POST writes a body, in the platform default charset; for other methods body is
            // ignored. A null body with POST throws and is reported as -1.
            if(TextUtils.equals(method,"POST")){
                httpsURLConnection.setDoOutput(true);
                BufferedOutputStream outputStream = new BufferedOutputStream(httpsURLConnection.getOutputStream());
                OutputStreamWriter writer = new OutputStreamWriter(outputStream);
                writer.write(body);
                writer.flush();
                writer.close();
            }

            // getResponseCode sends the request if it has not been sent yet, and blocks until the
            // status line arrives.
            int statusCode = httpsURLConnection.getResponseCode();
            FirebaseCrashlytics.getInstance().setCustomKey("request_status_code", statusCode+"");
            requestResult.setStatusCode(statusCode);
            // A 200 reply is read from the input stream, and every other code from the error
            // stream.
            BufferedReader bufferedReader = statusCode == HttpURLConnection.HTTP_OK ?
                    new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream())):
                    new BufferedReader(new InputStreamReader(httpsURLConnection.getErrorStream()));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            // readLine drops line breaks, so a body sent as two lines a and b arrives as ab.
            while((line = bufferedReader.readLine()) != null){
                stringBuilder.append(line);
            }
            // Closing the stream hands the connection back for reuse.
            bufferedReader.close();
            // Only exactly 200 counts as success; 201 or 204 go to the error path with their body.
            if(statusCode == HttpURLConnection.HTTP_OK){
                requestResult.status = ResponseStatusEnum.RESPONSE_SUCCESS;
            }else{
                requestResult.status = ResponseStatusEnum.RESPONSE_ERROR;
            }
            requestResult.body = stringBuilder.toString();
        }catch(Exception e){

            // Any failure reports RESPONSE_ERROR with the exception message as body, which may be
            // null, and status code -1.
            FirebaseCrashlytics.getInstance().setCustomKey("request_exception", e.getMessage());
            requestResult.status = ResponseStatusEnum.RESPONSE_ERROR;
            requestResult.body = e.getMessage();
            requestResult.setStatusCode(-1);
            e.printStackTrace();
        }
        return requestResult;
    }

    @Override
    public void onPostExecute(RequestResult requestResult) {
        super.onPostExecute(requestResult);
        // onPostExecute already runs on the main thread; posting through the handler defers
        // delivery to a later pass of the message loop.
        uiHandler.obtainMessage(1,requestResult).sendToTarget();
    }

    /**
     * Needs MainApplication to have a current activity to attach the dialog to. The dialog is
     * shown first and then configured. It cannot be cancelled, so the only way out is the button.
     */
    public final void showLogoutDialog(){
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(MainApplication.getInstance().getCurrentActivity());
        customAlertDialog.show();
        customAlertDialog.setCancelable(false);
        customAlertDialog.setDialogType(CustomAlertDialog.DialogType.DIALOG_ERROR);
        customAlertDialog.showTitle("Log Out");
        customAlertDialog.showMessage("Your log out. Please login to continue");
        if(customAlertDialog.messageView.getVisibility() == View.VISIBLE){
            customAlertDialog.messageView.setGravity(Gravity.CENTER);
        }
        customAlertDialog.showNeutralButton("Go to login page", view->{
            Intent intent = new Intent(MainApplication.appContext, LoginActivity.class);
            // NEW_TASK is needed to start an activity from the application context; CLEAR_TOP
            // drops activities above an existing LoginActivity in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MainApplication.appContext.startActivity(intent);
            customAlertDialog.dismiss();
        });
    }

    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * Static entry point used by uiHandler; it only shows the dialog and clears no session itself.
     */
    public static void forceLogout(HttpRequestTask task) {
        task.showLogoutDialog();
    }
}
