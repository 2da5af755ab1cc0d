/*
 * Starts the app with a given battery and checks the socket opening, a refused schema, and the
 * splash screen's gate. After two seconds the splash opens MainActivity and finishes, even when
 * paused and resumed in between, while without a smart battery it shows its error and stays. The
 * socket checks go through ConnectionService, whose connect works only once SocketBuilder.open has
 * handed it the app context.
 */
package net.quaritor.smartbattery.pointmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import logging.AppLog;

import net.quaritor.smartbattery.pointmobile.ui.MainActivity;
import net.quaritor.smartbattery.pointmobile.ui.SplashActivity;
import net.quaritor.xtsocket.ipc.services.ConnectionService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 1 and 2: the app's start and the splash gate. */
public class StartTest extends AppTestSupport {
    @Test
    public void smartBatteryStartOpensTheSocket() throws Exception {
        startWithBattery("is_smartbattery", true);

        // connect succeeds only because the start opened the socket; with no context set its task
        // would throw and get() would report an ExecutionException.
        ConnectionService.connect("agent-1", "{}").get();
        assertTrue(ConnectionService.connections.contains("agent-1"));
        assertTrue(AppLog.getLogDirectory().isDirectory());
    }

    @Test
    public void refusedSchemaIsLoggedAndTheStartGoesOn() throws Exception {
        // Set before the start so that SocketBuilder.open compares 0.9 with the library's 1.0.0
        // and throws SchemaException, which the start must log and then go on.
        ConnectionService.agentVersion = "0.9";
        startWithBattery("is_smartbattery", true);

        flushLog();
        assertTrue(read(AppLog.getLogFile()).contains(" E build: net.quaritor.xtsocket.error.exceptions.SchemaException: agent schema 0.9"));
        // open threw before setting ConnectionService.context, so with no socket open connect's
        // task throws IllegalStateException, which get() wraps.
        assertThrows(ExecutionException.class, () -> ConnectionService.connect("agent-1", "{}").get());
    }

    @Test
    public void splashOpensTheMainScreenAfterTwoSecondsOnASerialNumberAlone() {
        // Only a serial number is given, with no is_smartbattery flag, and that is enough to pass
        // the gate.
        startWithBattery("serial_no", "SN42");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // peek leaves the intent in place; after one second nothing has started, and only after
        // the next second does MainActivity start.
        assertNull(shadowOf(app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashPausedWithoutStoppingStillOpensTheMainScreen() {
        startWithBattery("serial_no", "SN42");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        // A pause and resume without a stop must not cancel the pending two-second move to the
        // main screen.
        splash.pause().resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithoutASmartBatteryShowsTheErrorAndStays() {
        startWithBattery("is_smartbattery", false, "part_no", "BP-1");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        // Three seconds, past the splash's two, still start nothing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.error_message).getVisibility());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
