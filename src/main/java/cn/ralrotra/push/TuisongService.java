package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import cn.ralrotra.client161788.R;
import unnamed.AlarmCheckTask;
import unnamed.ApiClient;

/**
 * The push service of socket mode: keeps a connection to the push server (the push_server
 * setting, host:port), says the install's token, and hands each pushed record (one JSON object a
 * line) on as the push broadcast that BootReceiver turns into a notification.
 */
public class TuisongService extends Service implements Runnable {

    private volatile boolean running;
    private volatile Socket socket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            new Thread(this).start();
        }
        return START_STICKY;
    }

    @Override
    public void run() {
        String[] server = getString(R.string.push_server).split(":");
        while (running) {
            try {
                socket = new Socket(server[0], Integer.parseInt(server[1]));
                OutputStream out = socket.getOutputStream();
                // the token the app bound (TSID), also when the service starts after a reboot
                out.write(("TOKEN " + getSharedPreferences(getPackageName() + "_preferences", 0).getString("TSID", "")
                        + "\n").getBytes("UTF-8"));
                out.flush();
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                for (String line = in.readLine(); line != null && running; line = in.readLine()) {
                    sendBroadcast(AlarmCheckTask.toBroadcast(this, new JSONObject(line)));
                }
                socket.close();
            } catch (Exception e) {
                ApiClient.logDebug("TuisongService", "push connection: " + e);
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
