/*
 * Reports a role's ID and server ID to a server endpoint. When the reply has issend set to true,
 * it builds a JSON object of role data from the RoleInfo and the returned times and server name,
 * then posts it to the given Handler. It is meant to run on a worker thread, and the Handler
 * carries the result back to its own thread with what set to 21 and arg1 set to the data type
 * given at construction. A non-200 status, bad JSON, a missing key or a network error is only
 * printed, and no message is sent.
 */
package com.veltevio.jni.usersystem.yj;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltevio.jni.usersystem.RoleInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class SendUserDataUC implements Runnable {
    private RoleInfo roleInfo;
    private Handler mHandler;
    /**
     * Passed through unchanged as msg.arg1 so that the handler can tell which kind of report this
     * is.
     */
    private int type;

    public SendUserDataUC(Handler handler, RoleInfo info, int dataType) {
        roleInfo = info;
        mHandler = handler;
        type = dataType;
    }

    private void sendData(){
        try {
            //建立连接
            HttpClient client = new DefaultHttpClient();
            String url = "http://game-server.example/pay/www/api/lj2yjlyys/sendUserDataUC.php?playerid="
                    + URLEncoder.encode(String.valueOf(roleInfo.roleID), "UTF-8")
                    + "&serverid=" + URLEncoder.encode(String.valueOf(roleInfo.serverID), "UTF-8");
            Log.d("TAG",url);
            HttpResponse response = client.execute(new HttpGet(url));

            // Replies with any other status are not read.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
                StringBuffer reStrBuffer = new StringBuffer("");
                String line = null;
                while((line = reader.readLine())!= null){
                    // Each line gets a trailing newline, which the JSON parser treats as
                    // whitespace.
                    reStrBuffer.append(line+"\n");
                }

                Log.d("TAG", "http result: " + reStrBuffer.toString());
                JSONObject jsonObject = new JSONObject(reStrBuffer.toString());
                // Throws JSONException if issend is missing or not a boolean; the outer catch
                // handles it and nothing is sent.
                boolean res = jsonObject.getBoolean("issend");
                if (res) {
                    String ctime = jsonObject.getString("ctime");
                    String servername = jsonObject.getString("servername");
                    String uptime = jsonObject.getString("uptime");

                    /**获得需要的数据！**/
                    JSONObject u_data = new JSONObject();
                    u_data.put("roleId", roleInfo.roleID);
                    u_data.put("roleName",roleInfo.roleName);
                    // Level and server ID become strings by concatenation with an empty string, so
                    // level 12 is sent as "12".
                    u_data.put("roleLevel", "" + roleInfo.roleLevel);
                    u_data.put("zoneId", "" + roleInfo.serverID);
                    u_data.put("zoneName", servername);
                    // balance, vip and partyName are fixed values and are not taken from RoleInfo.
                    u_data.put("balance", "0");
                    u_data.put("vip", "1");
                    u_data.put("partyName", "无帮派");
                    u_data.put("roleCTime", ctime);
                    u_data.put("roleLevelMTime", ctime);

                    // put replaces the value written two lines above, so roleLevelMTime ends up
                    // holding uptime.
                    u_data.put("roleLevelMTime", uptime);

                    Message msg = new Message();
                    // The receiving Handler must check for this what value to pick out these
                    // messages.
                    msg.what = 21; // 指明信息编号
                    msg.arg1 = type;
                    msg.obj = u_data;

                    mHandler.sendMessage(msg);
                }
                reader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // All work and error handling happen in sendData, so run never lets an exception out of
        // the thread.
        sendData();
    }
}
