/*
 * Restarts the app across two processes. restart records the current pid and the package's launch
 * intent in extras, starts this activity and kills its own process. onCreate, running in the
 * separate process, kills the recorded pid, starts the launch intent and then kills itself.
 * isPhoenixProcess lets application setup recognise that helper process and skip its work there.
 */
package com.mingle.twine.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

/**
 * Restarts the app in a fresh process: the current process starts this activity in its own
 * ":phoenix" process and dies; the phoenix makes sure the old process is gone, starts the app's
 * launcher activity again (in a new process) and dies in turn.
 */
public final class ProcessPhoenix extends Activity {

    private static final String KEY_RESTART_INTENT = "phoenix_restart_intent";
    private static final String KEY_MAIN_PROCESS_PID = "phoenix_main_process_pid";

    public static void restart(Context context) {
        final Intent restartIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TASK together with NEW_TASK drops the old task's activities, so the launcher
        // activity starts on a fresh stack.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        final Intent intent = new Intent(context, ProcessPhoenix.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_RESTART_INTENT, restartIntent);
        // The pid is read before the kill below, so the phoenix can end exactly this process.
        intent.putExtra(KEY_MAIN_PROCESS_PID, Process.myPid());
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * True in the phoenix's own process, where the application must not set itself up.
     */
    public static boolean isPhoenixProcess(Context context) {
        return (context.getPackageName() + ":phoenix").equals(Application.getProcessName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The old process is killed before the relaunch, so it cannot run alongside the new one.
        Process.killProcess(getIntent().getIntExtra(KEY_MAIN_PROCESS_PID, -1));

        final Intent restartIntent = getIntent().getParcelableExtra(KEY_RESTART_INTENT);
        startActivity(restartIntent);
        finish();
        Process.killProcess(Process.myPid());
    }
}
