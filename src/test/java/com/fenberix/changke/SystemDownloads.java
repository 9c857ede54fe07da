package com.fenberix.changke;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * The host's DownloadManager (robolectric.properties registers it): it fetches each request's URI into its destination
 * at once, answers queries with the bytes so far and the total, and broadcasts the completion.
 */
@Implements(DownloadManager.class)
public class SystemDownloads extends ShadowDownloadManager {
    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        ShadowRequest r = Shadow.extract(request);
        r.setStatus(DownloadManager.STATUS_RUNNING);
        try (InputStream in = new URL(r.getUri().toString()).openStream();
             FileOutputStream out = new FileOutputStream(r.getDestination().getPath())) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                r.setBytesSoFar(r.getBytesSoFar() + n);
            }
            r.setTotalSize(r.getBytesSoFar());
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            r.setStatus(DownloadManager.STATUS_FAILED);
        }
        System.out.println("download " + r.getUri() + " -> " + r.getDestination().getPath() + ": " + r.getBytesSoFar() + " bytes");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        return id;
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor c = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
        for (long id : ((ShadowQuery) Shadow.extract(query)).getIds()) {
            ShadowRequest r = Shadow.extract(getRequest(id));
            c.addRow(new Object[]{id, r.getStatus(), r.getDestination().toString(), r.getTotalSize(), r.getBytesSoFar()});
        }
        return c;
    }
}
