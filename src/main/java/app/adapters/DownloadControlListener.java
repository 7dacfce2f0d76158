package app.adapters;

import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The job id is baseId plus offset; mode 0 sets o to 3, and any other mode sets o to 1 and
 * resubmits the job.
 */
public final class DownloadControlListener implements View.OnClickListener {

    public final int mode;
    public final int offset;
    public final int baseId;

    public DownloadControlListener(int baseId, int offset, int mode) {
        this.mode = mode;
        this.baseId = baseId;
        this.offset = offset;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int jobId = baseId + offset;
                r1.b job = (r1.b) ((ConcurrentHashMap) p1.b.v().b_2).get(jobId);
                // With no job registered under that id, the click does nothing.
                if (job != null) {
                    job.o = 3;
                }
                break;
            }
            default: {
                int jobId = baseId + offset;
                r1.b pausedJob = (r1.b) ((ConcurrentHashMap) p1.b.v().b_2).get(jobId);
                if (pausedJob != null) {
                    pausedJob.o = 1;
                    ((l1.b) l1.a_2.z().b).a.submit(new p1.c_2(pausedJob));
                }
            }
        }
    }
}
