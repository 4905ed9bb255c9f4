/*
 * Runs a download speed test on a worker thread for NetTestActivity. startTest checks the network
 * type, stops and waits for any earlier run, then starts run. run downloads the test URLs one
 * after another, and readSamples cuts each stream into intervals of more than 50 ms. Each interval
 * becomes a SpeedSample whose display is posted, staggered, to the activity's handler. When the
 * downloads end, run averages the samples into result and posts SpeedTextUpdater. The running flag
 * is shared by the calling thread and the worker and is what tells a run to stop.
 */
package com.lenovo.ekuaibang.activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SpeedTestThread implements Runnable {
    /**
     * Set by startTest. It is cleared by stopTest, by startTest, by the sample limit or at the end
     * of run; the worker checks it before each read.
     */
    boolean running;
    final NetTestActivity netTestActivity;
    SpeedResult result;
    /**
     * The SpeedSample items of the current run; ProgressUpdateRunnable reads this list to spot the
     * last sample.
     */
    List samples;
    /**
     * Mode 1 reads the primary image list directly; mode 0x10 reads the backup list, through the
     * system proxy when one is found.
     */
    int testMode;
    Thread worker;

    protected SpeedTestThread(final NetTestActivity activity) {
        this.netTestActivity = activity;
        running = false;
        samples = new ArrayList();
    }

    /**
     * Reads the stream in 1024-byte chunks until it ends, running clears, or 12 samples exist in
     * total across all URLs of this run. Bytes and start time reset after each sample, so every
     * sample covers only its own interval.
     */
    private void readSamples(InputStream input) {
        if (input != null) {
            byte[] buffer = new byte[1024];
            final int sampleCooldown = 50;
            final int totalSampleCount = 12;
            int bytesRead;
            long startTime = System.currentTimeMillis();
            long byteCount = 0;

            try {
                while (this.running) {
                    if ((bytesRead = input.read(buffer)) == -1) break;
                    byteCount += bytesRead;
                    long currentTime = System.currentTimeMillis();
                    long elapsed = currentTime - startTime;

                    if (elapsed > sampleCooldown) {
                        final SpeedSample sample = new SpeedSample(this, elapsed, byteCount);
                        this.samples.add(sample);

                        if (this.running) {
                            // The nth sample is posted with a delay of n × 500 ms, for example
                            // 1500 ms for the third. The twelfth is still posted, because running
                            // is cleared only below, so the panel reaches the 12 points that open
                            // the result.
                            long delayMs = this.samples.size() * 500;
                            this.netTestActivity.handler.postDelayed(new ProgressUpdateRunnable(this, sample), delayMs);
                        }

                        if (this.samples.size() >= totalSampleCount) {
                            System.out.println("TEST_INTERNEL_COUNT is over!");
                            this.running = false;
                        }

                        startTime = currentTime;
                        byteCount = 0;
                    }
                }
            } catch (IOException e) {
                // A read error, such as the read timeout, ends only this stream; run then goes on
                // to the next URL.
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the plain mean of the sample speeds in KB/s, or null when there are no samples; for
     * example, 100, 200 and 300 give 200.
     */
    private SpeedResult buildResult() {
        List sampleList = this.samples;
        int sampleCount = 0;
        if (sampleList != null) {
            sampleCount = sampleList.size();
        }

        if (sampleCount > 0) {
            float totalSpeed = 0.0F;

            for (Iterator iterator = sampleList.iterator(); iterator.hasNext(); ) {
                SpeedSample sample = (SpeedSample) iterator.next();
                totalSpeed += sample.getSpeed();
            }

            SpeedResult theSpeed = new SpeedResult(this, totalSpeed / sampleCount);
            return theSpeed;
        }

        return null;
    }

    public final int startTest(int preferredNetwork) {
        // Clearing running first tells a worker still in progress to stop, even when 0x2000 is
        // returned below.
        if (this.running) {
            this.running = false;
        }

        if (this.worker != null) {
            try {
                this.worker.join(500L); // wait max 500ms
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            if (this.worker.isAlive()) {
                return 0x2000; // already running
            }
        }

        // Type 2 selects mode 1 and type 1 selects mode 0x10; any other type returns 0x3000 with
        // samples and result untouched.
        int mode = 0;
        if (preferredNetwork == 2) {
            mode = 1;
        } else if (preferredNetwork == 1) {
            mode = 0x10;
        }

        if (mode <= 0) {
            return 0x3000; // invalid type
        }

        this.testMode = mode;
        // Samples are cleared before running is set and the thread starts, so the new worker
        // begins with an empty list.
        this.samples.clear();
        this.running = true;

        Thread newWorker = new Thread(this);
        newWorker.start();
        this.worker = newWorker;

        return 0x1000; // started
    }

    public final void stopTest() {
        this.running = false;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final SpeedResult getResult() {
        return this.result;
    }

    @Override
    public final void run() {
        String testUrls[];

        if (this.testMode == 1) {
            testUrls = NetTestActivity.speedTestImages;
        } else {
            testUrls = NetTestActivity.speedTestImagesBackup;
        }

        int index = 0;
        while (index < testUrls.length && this.running) {
            HttpURLConnection conn = null;
            InputStream stream = null;

            try {
                java.net.URL url = new java.net.URL(
                    (new StringBuilder(String.valueOf(testUrls[index])))
                        .append("?timeStamp=")
                        .append(System.currentTimeMillis())
                        .toString()
                );

                Proxy proxy = null;
                if (this.testMode == 0x10) {
                    // Host and port fall back to the system defaults; a proxy is used only when a
                    // host and a port of zero or more are found.
                    String host = android.net.Proxy.getHost(this.netTestActivity);
                    if (host == null) {
                        host = android.net.Proxy.getDefaultHost();
                    }

                    int port = android.net.Proxy.getPort(this.netTestActivity);
                    if (port == -1) {
                        port = android.net.Proxy.getDefaultPort();
                    }

                    if (host != null && port >= 0) {
                        InetSocketAddress addr = new InetSocketAddress(host, port);
                        proxy = new Proxy(java.net.Proxy.Type.HTTP, addr);
                    }
                }

                if (proxy == null) {
                    conn = (HttpURLConnection) url.openConnection();
                } else {
                    conn = (HttpURLConnection) url.openConnection(proxy);
                }

                conn.setConnectTimeout(5000);
                // A stalled transfer ends its read after 5 s, so a stop or a new start is not blocked.
                conn.setReadTimeout(5000);
                conn.connect();

                stream = conn.getInputStream();
                // If only the stream ended, the loop goes on to the next URL; a cleared running
                // flag stops it.
                readSamples(stream);
            } catch (Exception e) {
                // Any failure to open, connect or get the stream posts a failure status and ends
                // the whole run, with no further URL tried.
                this.netTestActivity.postStatus("\u6D4B\u8BD5\u5931\u8D25,\u8BF7\u91CD\u65B0\u5C1D\u8BD5!");
                e.printStackTrace();
                break;
            } finally {
                // the connection is only released together with an opened stream
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }

            index++;
        }

        // A failed download also ends here, so running is reset. canStart tells that a result
        // exists. The text update is posted only when at least one sample exists; without one, no
        // ProgressUpdateRunnable will make the start button clickable again, so that is posted
        // instead.
        this.result = buildResult();
        this.netTestActivity.canStart = this.result != null;
        this.running = false;
        if (this.result != null) {
            this.netTestActivity.handler.post(new SpeedTextUpdater(this));
        } else {
            this.netTestActivity.handler.post(new Runnable() {
                public void run() {
                    netTestActivity.testButton.setClickable(true);
                }
            });
        }
    }

}
