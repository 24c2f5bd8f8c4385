/*
 * Starts ChatService whenever the system runs a scheduled job, from API level 21 onward.
 */
package io.agora.chat;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

@TargetApi(21)
public class ChatJobService extends JobService{
    private static final String TAG = "JobService";
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try{
            Intent service = new Intent(getApplicationContext(), ChatService.class);
            startService(service);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Returning false tells the scheduler the job is already finished, so no jobFinished call
        // is expected.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means an interrupted job is not rescheduled.
        return false;
    }
}
