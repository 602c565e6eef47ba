/*
 * Probes the cloud host with a plain TCP connect on one background thread, broadcasts each answer,
 * then sleeps and probes again until the service is destroyed. onStartCommand creates that thread
 * only once, however often the service is started, and onDestroy interrupts it. The loop then ends
 * either in its sleep or right after the probe that was running. Host and scheme are read from
 * GLOBAL_SESSION on every round, so a change there shows at the next probe.
 */
package com.solrinix.genesis_core.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.solrinix.genesis_core.control.GLOBAL_SESSION;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * While started, checks every few seconds (and once at start) whether the cloud host
 * (GLOBAL_SESSION.HTTP_PROTOCOL + CLOUDHOST) accepts a TCP connection, and sends the answer to this
 * app as the broadcast "network_status" with the boolean extra "server_reachable".
 */
public class NetworkCheckService extends Service {
    private static final long PERIOD_MS = 5000;
    /**
     * The connect limit. Together with the 5 s pause, one round takes at most about 8 s.
     */
    private static final int TIMEOUT_MS = 3000;
    private Thread worker;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later start requests reuse the running thread, so only one probe loop ever runs per
        // service instance.
        if (worker == null) {
            worker = new Thread(this::checkLoop, "NetworkCheckService");
            worker.start();
        }
        // After the process is killed, the system does not restart this service on its own.
        return START_NOT_STICKY;
    }

    private void checkLoop() {
        while (true) {
            boolean reachable = isCloudReachable();
            // A connect attempt is not interrupted, so a stop during it is noticed here.
            if (Thread.currentThread().isInterrupted()) return;
            sendBroadcast(new Intent("network_status").setPackage(getPackageName())
                    .putExtra("server_reachable", reachable));
            try {
                Thread.sleep(PERIOD_MS);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    /** True when host:port of the cloud address accepts a connection (port 443/80 by scheme when absent). */
    private static boolean isCloudReachable() {
        String host = GLOBAL_SESSION.CLOUDHOST;
        if (host == null || host.trim().isEmpty()) return false;
        Uri uri = Uri.parse(GLOBAL_SESSION.HTTP_PROTOCOL + host.trim());
        if (uri.getHost() == null) return false;
        // Example: "h:8080" gives port 8080, while a bare "h" gives 443 under https and 80 under
        // any other scheme.
        int port = uri.getPort() > 0 ? uri.getPort() : "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT_MS);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        if (worker != null) worker.interrupt();
        worker = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
