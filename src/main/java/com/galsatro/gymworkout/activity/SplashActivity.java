/*
 * Launch screen that prepares the local data, may open a store page named in the launch intent,
 * and then hands over to the next screen. onCreate runs the base setup, creates the navigation
 * task, handles notification extras, and synchronously copies the bundled databases and creates
 * the favourites table. Each onResume schedules navigation after 3310 ms and each onPause cancels
 * it, so the hand-over happens only once the splash has stayed in front for the whole delay.
 * Navigation either starts onboarding or runs prepareStartup and finishStartup in turn before
 * opening the home screen.
 */
package com.galsatro.gymworkout.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.helper.ActionCallback;
import com.galsatro.gymworkout.helper.Initializer;
import com.galsatro.gymworkout.billing.BaseActivity;
import com.galsatro.gymworkout.database.DatabaseCopier;
import com.galsatro.gymworkout.database.FavouriteDbHelper;
import com.galsatro.gymworkout.dumbbell.DumbbellDatabaseCopier;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.galsatro.gymworkout.welcome.GetStartedActivity;

import java.io.IOException;

public class SplashActivity extends BaseActivity
{
    private final static String TAG = SplashActivity.class.getName ();

    /**
     * Splash view
     */
    protected View splashView;
    private Handler handler;
    private NavigateRunnable navigateTask;

    private final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView (R.layout.activity_splash);
        Initializer.initialize (this);
        setSplashView (findViewById (R.id.splashView));
        androidx.multidex.MultiDex.install (this);
        initBase ();
        // The handler and runnable must exist before onResume posts to them and before onPause
        // removes from them.
        initHandlers ();
        handleNotification ();
        startSplash ();
    }

    /**
     * Any exception from creating the favourites table is only printed, so startup goes on without
     * that table.
     */
    private void initPrimaryDatabase()
    {
        try
        {
            FavouriteDbHelper.getInstance (this).createTable ();
        } catch (Exception ex)
        {
            ex.printStackTrace ();
        }
    }

    /**
     * Catch order matters. An SQLException is rethrown unchanged, and an IOException becomes an
     * Error; both propagate out of onCreate. Any other throwable only closes the copier and is
     * swallowed.
     */
    private void initDatabase()
    {
        DatabaseCopier myDbHelper = new DatabaseCopier (this);
        try
        {
            myDbHelper.createDatabase ();
            myDbHelper.openDatabase ();
            myDbHelper.close ();
        } catch (SQLException ex)
        {
            throw ex;
        } catch (IOException ioe)
        {
            throw new Error ("Unable to create database");
        } catch (Throwable t)
        {
            myDbHelper.close ();
        }

    }

    /**
     * Same handling as initDatabase, applied to the dumbbell database copier.
     */
    private void initDumbbellDatabase()
    {
        DumbbellDatabaseCopier myDbHelper = new DumbbellDatabaseCopier (this);
        try
        {
            myDbHelper.createDatabase ();
            myDbHelper.openDatabase ();
            myDbHelper.close ();
        } catch (SQLException ex)
        {
            throw ex;
        } catch (IOException ioe)
        {
            throw new Error ("Unable to create database");
        } catch (Throwable t)
        {
            myDbHelper.close ();
        }

    }

    private void initHandlers()
    {
        handler = new Handler ();
        navigateTask = new NavigateRunnable ();
    }

    private void navigateNext()
    {
        // Onboarding is chosen only when the onboarding flag is set and appState is not complete.
        // If the flag is set but appState is complete, the home path is taken.
        if (WorkoutPrefs.getInstance ().isOnboarding (this) && !appState.isComplete ())
        {
            startActivity (new Intent (this, GetStartedActivity.class));
            // finish removes the splash so that Back from the next screen does not return to it.
            finish ();
        }
        else
        {
            // Each callback nests the next step, so finishStartup starts only after prepareStartup
            // reports completion, and the home screen opens only after finishStartup reports
            // completion.
            prepareStartup (new ActionCallback ()
            {
                @Override
                public void onComplete()
                {
                    finishStartup (new ActionCallback ()
                    {
                        @Override
                        public void onComplete()
                        {
                            // The launch intent's data URI is passed on to the home screen; when
                            // there is none, the data is set to null.
                            startActivity (new Intent (SplashActivity.this, HomeActivity.class).setData (getIntent ().getData ()));
                            finish ();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onResume()
    {
        super.onResume ();
        // The hand-over to the next screen is pending only while the splash is in front.
        handler.postDelayed (navigateTask, 3310);
    }

    @Override
    public void onPause()
    {
        super.onPause ();
        // Cancels the pending navigation so it does not start activities while this screen is
        // paused. onResume posts it again.
        handler.removeCallbacks (navigateTask);
    }

    /**
     * class use handler to navigate next, after done initial resources
     */
    private class NavigateRunnable implements Runnable
    {
        /**
         * One named instance is reused, so removeCallbacks in onPause cancels exactly the task
         * that onResume posted.
         */
        @Override
        public void run()
        {
            navigateNext ();
        };
    }

    /**
     * When isNotify equals "1" in any case, nothing more is done. Otherwise, an isPromote of "1"
     * together with a non-empty package name opens that package's store listing. The market:
     * scheme is tried first, and the web URL is used when no app handles it. Opening the store
     * pauses the splash, and returning resumes it and schedules navigation again.
     */
    void handleNotification()
    {
        Intent intent = getIntent ();
        if (intent != null && intent.getExtras () != null)
        {
            Bundle bundle = intent.getExtras ();
            // The extras are read with getString, so a value stored under another type reads as
            // null and counts as unset.
            String isNotify = bundle.getString ("isNotify");
            String isPromote = bundle.getString ("isPromote");
            String packageName = bundle.getString ("packageApp");
            Log.d ("MessagingService", "Receive notify isNotify = " + isNotify + " isPromote = " + isPromote + " packageName = " + packageName);
            if (!TextUtils.isEmpty (isNotify) && isNotify.equalsIgnoreCase ("1"))
            {
                return;
            }
            if (!TextUtils.isEmpty (isPromote) && isPromote.equalsIgnoreCase ("1") && !TextUtils.isEmpty (packageName))
            {
                try
                {
                    Intent intentPlayStore = new Intent (Intent.ACTION_VIEW, Uri.parse ("market://details?id=" + packageName));
                    startActivity (intentPlayStore);
                } catch (ActivityNotFoundException anfe)
                {
                    Intent intentPlayWeb = new Intent (Intent.ACTION_VIEW, Uri.parse ("http://play.google.com/store/apps/details?id=" + packageName));
                    startActivity (intentPlayWeb);
                }
            }
        }
    }

    /**
     * start splash course
     */
    protected void startSplash()
    {
        // startSplash only delegates, so a subclass can change the loading by overriding
        // loadAndWait.
        loadAndWait ();
    }

    /**
     * this method load necessary resources; onResume moves to next activity after a short delay time
     */
    protected void loadAndWait()
    {
        // The copies run synchronously on the main thread, so the 3310 ms delay, posted in
        // onResume, starts only after all three finish.
        initDatabase ();
        initDumbbellDatabase ();
        // The favourites table is created after both bundled databases have been copied.
        initPrimaryDatabase ();
    }

    /**
     * set splash view
     */
    protected void setSplashView(View view)
    {
        // The stored view is not read by the code of this class.
        this.splashView = view;
    }
}
