/*
 * Drives the calculator and reminder screens as a user would under Robolectric. Each check builds
 * a real activity, clicks a unit or goal radio, types into fields by id, clicks the button and
 * compares the displayed text. calculate, refused and openFromList wrap that sequence, while
 * click, type and text reach views by id. Toasts are read from ShadowToast, and alarms and
 * notifications from the shadows of the system services.
 */
package com.galsatro.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galsatro.gymworkout.activity.SplashActivity;
import com.galsatro.gymworkout.nutrition.calculators.Kalkulatori1RM;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriBFMan;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriBFWoman;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriBMI;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriBMRMuskarci;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriBMRZene;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriFFMI;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriListaBMR;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriTDEE;
import com.galsatro.gymworkout.nutrition.calculators.KalkulatoriistaBF;
import com.galsatro.gymworkout.remind.ui.ReminderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * One screen is reused: the imperial radio must show its own height fields, while the shared
     * weight field is just retyped. The expected values match 70 / 1.75² ≈ 22.857, and for 5 ft 9
     * in (69 in), 703 × 154 / 69² ≈ 22.739, each shown to two decimals.
     */
    @Test
    public void bmiInMetricThenImperial() {
        Activity a = Robolectric.buildActivity(KalkulatoriBMI.class).setup().get();
        assertEquals("22.86", calculate(a, R.id.radioButtonBMIMetric, R.id.btnBMIRezultat, R.id.textRezultatBMI,
                R.id.editVisinaBMIMetric, "175", R.id.editTezinaBMI, "70"));
        assertEquals("22.74", calculate(a, R.id.radioButtonBMIImperial, R.id.btnBMIRezultat, R.id.textRezultatBMI,
                R.id.editVisinaBMIFT, "5", R.id.editVisinaBMIINCH, "9", R.id.editTezinaBMI, "154"));
    }

    @Test
    public void emptyFieldShowsInvalidToastAndNoResult() {
        Activity a = Robolectric.buildActivity(KalkulatoriBMI.class).setup().get();
        // Height is left blank, so the result text must stay empty as it started, and the
        // invalid-input toast must be the latest one.
        assertEquals("", calculate(a, R.id.radioButtonBMIMetric, R.id.btnBMIRezultat, R.id.textRezultatBMI,
                R.id.editTezinaBMI, "70"));
        assertEquals("Your input is invalid", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each line gives a screen, the radio for its unit system (0 where there is none), its button
     * and every field that form reads. refused puts "." into the first field listed, so the order
     * of ids decides which field is checked.
     */
    @Test
    public void loneDecimalPointIsInvalidInEveryForm() {
        refused(Kalkulatori1RM.class, 0, R.id.btnIzracunaj1RM, R.id.edit1rmTezina);
        refused(KalkulatoriTDEE.class, R.id.radioBtn3, R.id.btnIzracunajTDEE, R.id.editUnesiteBMR);
        refused(KalkulatoriBMI.class, R.id.radioButtonBMIMetric, R.id.btnBMIRezultat, R.id.editVisinaBMIMetric,
                R.id.editTezinaBMI);
        refused(KalkulatoriBMI.class, R.id.radioButtonBMIImperial, R.id.btnBMIRezultat, R.id.editVisinaBMIINCH,
                R.id.editVisinaBMIFT, R.id.editTezinaBMI);
        refused(KalkulatoriBFMan.class, R.id.radioButtonBFManCmKg, R.id.btnIzracunajBFMan, R.id.editVratBFMan,
                R.id.editTezinaBFMan, R.id.editVisinaMetricBFMan, R.id.editStrukBFMan, R.id.editBokoviBFMan, R.id.editGodineBFMan);
        refused(KalkulatoriBFMan.class, R.id.radioButtonBFManFtLb, R.id.btnIzracunajBFMan, R.id.editVisinaINCHMan,
                R.id.editVisinaFTMan, R.id.editTezinaBFMan, R.id.editStrukBFMan, R.id.editBokoviBFMan, R.id.editVratBFMan,
                R.id.editGodineBFMan);
        refused(KalkulatoriBFWoman.class, R.id.radioButtonBFWomanCmKg, R.id.btnIzracunajBFWoman, R.id.editGodineBFWoman,
                R.id.editTezinaBFWoman, R.id.editVisinaMetricBFWoman, R.id.editStrukBFWoman, R.id.editBokoviBFWoman,
                R.id.editVratBFWoman);
        refused(KalkulatoriBFWoman.class, R.id.radioButtonBFWomanFtLb, R.id.btnIzracunajBFWoman, R.id.editTezinaBFWoman,
                R.id.editVisinaFTWoman, R.id.editVisinaINCHWoman, R.id.editStrukBFWoman, R.id.editBokoviBFWoman,
                R.id.editVratBFWoman, R.id.editGodineBFWoman);
        refused(KalkulatoriBMRMuskarci.class, R.id.radioButtonBMRMenMetric, R.id.btnIzracunajBMRMen, R.id.editGodineBMRMen,
                R.id.editTezinaBMRMen, R.id.editVisinaMetricBMRMen);
        refused(KalkulatoriBMRMuskarci.class, R.id.radioButtonBMRMenImperial, R.id.btnIzracunajBMRMen,
                R.id.editVisinaImperialBMRMenINCH, R.id.editVisinaImperialBMRMenFEET, R.id.editTezinaBMRMen, R.id.editGodineBMRMen);
        refused(KalkulatoriBMRZene.class, R.id.radioButtonBMRWomenMetric, R.id.btnIzracunajBMRWomen,
                R.id.editVisinaMetricBMRWomen, R.id.editTezinaBMRWomen, R.id.editGodineBMRWomen);
        refused(KalkulatoriBMRZene.class, R.id.radioButtonBMRWomenImperial, R.id.btnIzracunajBMRWomen,
                R.id.editVisinaImperialBMRWomenFEET, R.id.editVisinaImperialBMRWomenINCH, R.id.editTezinaBMRWomen,
                R.id.editGodineBMRWomen);
        refused(KalkulatoriFFMI.class, R.id.radioButtonFFMIMetric, R.id.buttonIzracunajFFMI, R.id.editBodyFatFFMI,
                R.id.editTezinaFFMI, R.id.editVisinaMetricFFMI);
        refused(KalkulatoriFFMI.class, R.id.radioButtonFFMIImperial, R.id.buttonIzracunajFFMI, R.id.editVisinaImperialFFMIINCH,
                R.id.editTezinaFFMI, R.id.editBodyFatFFMI, R.id.editVisinaImperialFFMIFEET);
    }

    /**
     * Row 0 must start the men's screen and row 1 the women's. 16.11 matches 495 / (1.0324 −
     * 0.19077·log10(85 − 38) + 0.15456·log10(180)) − 450. 24.33 matches 495 / (1.29579 −
     * 0.35004·log10(70 + 95 − 33) + 0.221·log10(165)) − 450.
     */
    @Test
    public void bodyFatForMenAndWomenFromTheList() {
        Activity man = openFromList(KalkulatoriistaBF.class, R.id.listaKalkulatoriBF, 0, KalkulatoriBFMan.class);
        assertEquals("16.11 %", calculate(man, R.id.radioButtonBFManCmKg, R.id.btnIzracunajBFMan, R.id.textRezultatBFMan,
                R.id.editTezinaBFMan, "80", R.id.editVisinaMetricBFMan, "180", R.id.editStrukBFMan, "85",
                R.id.editBokoviBFMan, "95", R.id.editVratBFMan, "38", R.id.editGodineBFMan, "30"));

        Activity woman = openFromList(KalkulatoriistaBF.class, R.id.listaKalkulatoriBF, 1, KalkulatoriBFWoman.class);
        assertEquals("24.33 %", calculate(woman, R.id.radioButtonBFWomanCmKg, R.id.btnIzracunajBFWoman, R.id.textRezultatBFWoman,
                R.id.editTezinaBFWoman, "60", R.id.editVisinaMetricBFWoman, "165", R.id.editStrukBFWoman, "70",
                R.id.editBokoviBFWoman, "95", R.id.editVratBFWoman, "33", R.id.editGodineBFWoman, "30"));
    }

    /**
     * The expected values equal 66 + 13.7·80 + 5·180 − 6.8·30 = 1858 for the man and 655 + 9.6·60
     * + 1.8·165 − 4.7·30 = 1387 for the woman.
     */
    @Test
    public void bmrForMenAndWomenFromTheList() {
        Activity man = openFromList(KalkulatoriListaBMR.class, R.id.listaKalkulatoriBMR, 0, KalkulatoriBMRMuskarci.class);
        assertEquals("1858.0 kcal", calculate(man, R.id.radioButtonBMRMenMetric, R.id.btnIzracunajBMRMen, R.id.textViewRezultatBMRMen,
                R.id.editTezinaBMRMen, "80", R.id.editVisinaMetricBMRMen, "180", R.id.editGodineBMRMen, "30"));

        Activity woman = openFromList(KalkulatoriListaBMR.class, R.id.listaKalkulatoriBMR, 1, KalkulatoriBMRZene.class);
        assertEquals("1387.0 kcal", calculate(woman, R.id.radioButtonBMRWomenMetric, R.id.btnIzracunajBMRWomen, R.id.textViewRezultatBMRWomen,
                R.id.editTezinaBMRWomen, "60", R.id.editVisinaMetricBMRWomen, "165", R.id.editGodineBMRWomen, "30"));
    }

    @Test
    public void oneRepMaxUsesThePickedRepetitions() {
        Activity a = Robolectric.buildActivity(Kalkulatori1RM.class).setup().get();
        ((Spinner) a.findViewById(R.id.spinnerKalkulatori1RM)).setSelection(1);
        // A Spinner reports a new selection through a posted callback, so the looper must run
        // before the weight is typed and the button pressed.
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.edit1rmTezina, "100");
        click(a, R.id.btnIzracunaj1RM);
        // At spinner position 1, a weight of 100 becomes 105.0, a factor of 1.05.
        assertEquals("105.0 kg/lb", text(a, R.id.text1RMJe));
    }

    @Test
    public void tdeeUsesTheActivityLevel() {
        Activity a = Robolectric.buildActivity(KalkulatoriTDEE.class).setup().get();
        // radioBtn3 turns 1500 into 2325, a factor of 1.55.
        assertEquals("2325.0 kcal", calculate(a, R.id.radioBtn3, R.id.btnIzracunajTDEE, R.id.textRezultatTDEE,
                R.id.editUnesiteBMR, "1500"));
    }

    @Test
    public void ffmiGivesLeanMassAndIndex() {
        Activity a = Robolectric.buildActivity(KalkulatoriFFMI.class).setup().get();
        // Lean mass is 80 × (1 − 0.20) = 64 kg, and 64 / 1.8² ≈ 19.753 shows as 19.75.
        assertEquals("19.75", calculate(a, R.id.radioButtonFFMIMetric, R.id.buttonIzracunajFFMI, R.id.textRezultatFFMI,
                R.id.editTezinaFFMI, "80", R.id.editBodyFatFFMI, "20", R.id.editVisinaMetricFFMI, "180"));
        assertEquals("64.0 kg", text(a, R.id.textRezultatCistaMasaFFMI));
    }

    @Test
    public void reminderStoresTimeSchedulesDailyAlarmAndTurnsOff() {
        Activity a = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        assertEquals("Reminder is off", text(a, R.id.textReminderStatus));
        TimePicker picker = a.findViewById(R.id.reminderTimePicker);
        picker.setHour(7);
        picker.setMinute(30);
        click(a, R.id.btnReminderSet);

        // The same shadow is checked again after the reopened screen turns the reminder off, so it
        // must also see that cancel.
        ShadowAlarmManager alarms = alarms(a);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Only hour and minute are compared, in the default time zone, because the date is today
        // or tomorrow depending on when this runs.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // A freshly built screen can only show 07:30 by reading SharedPreferences, not the first
        // screen's views.
        Activity reopened = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        assertEquals("Daily reminder at 07:30", text(reopened, R.id.textReminderStatus));
        click(reopened, R.id.btnReminderOff);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("Reminder is off", text(reopened, R.id.textReminderStatus));
    }

    /**
     * The picker keeps the current time, which the activity schedules for tomorrow. fireAlarm
     * delivers the broadcast, and idling the looper lets the receiver's work finish.
     */
    @Test
    public void reminderAlarmPostsNotificationThatOpensSplash() {
        Activity a = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        click(a, R.id.btnReminderSet);
        ShadowAlarmManager alarms = alarms(a);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver's notification is the first one posted; its content intent is read back to
        // check the target screen and the isNotify extra.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("isNotify"));
    }

    /** Taps the list row and starts the screen the list asked for. */
    private static Activity openFromList(Class<? extends Activity> list, int listId, int row, Class<? extends Activity> screen) {
        Activity menu = Robolectric.buildActivity(list).setup().get();
        ((ListView) menu.findViewById(listId)).performItemClick(null, row, row);
        // The list must start the screen itself, and the recorded Intent is used to build that
        // screen, so any extras the list adds reach it.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Types 1 in each field but "." in the first, presses the button and expects the invalid-input toast. */
    private static void refused(Class<? extends Activity> screen, int radio, int button, int... fields) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // A radio id of 0 means the form has no unit choice, as with the 1RM screen.
        if (radio != 0) {
            click(a, radio);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int field : fields) {
            type(a, field, "1");
        }
        // Every other field holds a valid 1, so only the lone "." can cause the refusal.
        type(a, fields[0], ".");
        // Toasts are recorded across activities, so earlier ones are cleared; the latest toast can
        // then only come from this click.
        ShadowToast.reset();
        click(a, button);
        // The screen's simple name is the failure message, naming which form did not refuse.
        assertEquals(screen.getSimpleName(), "Your input is invalid", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the radio, types each (id, value) pair, presses the button and returns the result. */
    private static String calculate(Activity a, int radio, int button, int result, Object... fields) {
        // The radio is clicked first so that the chosen unit system's own fields are the ones that
        // take the values.
        click(a, radio);
        // fields alternates an Integer id and a String value. An odd count or a swapped pair
        // throws before the button is pressed.
        for (int i = 0; i < fields.length; i += 2) {
            type(a, (Integer) fields[i], (String) fields[i + 1]);
        }
        click(a, button);
        return text(a, result);
    }

    private static ShadowAlarmManager alarms(Activity a) {
        return shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
