/*
 * Checks helpers against androidx objects: ToolbarRunnable on a Toolbar's menu, LifecycleRunnable
 * on a RippleHostView and on ProcessLifecycleOwner, the MapsKt functions on a persistent map
 * builder, and the lifecycle runtime id resource. Private fields are reached by reflection and
 * internal members by their suffixed names, and every test asserts only state it can read
 * afterwards.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ExtensionsKt;
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.runtime.R$id;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;
import lifecycle.LifecycleRunnable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import render.ToolbarRunnable;

// The helpers that reach members Kotlin code outside their modules cannot see.
@RunWith(RobolectricTestRunner.class)
public class RunnablesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void toolbarRunnableRebuildsMenuOrCollapsesActionView() {
        // Toolbar reads AppCompat theme attributes, so it is built on a context themed with
        // AppCompat.
        Context themed = new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat);
        Toolbar toolbar = new Toolbar(themed);
        // A one-element array lets the anonymous provider change the count.
        int[] created = {0};
        toolbar.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater inflater) {
                created[0]++;
                menu.add("Search").setActionView(new View(themed)).setShowAsAction(
                        MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                return false;
            }
        });
        new ToolbarRunnable(toolbar, 0).run();
        // After the run the provider has been asked twice, yet the menu still holds one item, so
        // it was cleared before being filled again.
        assertEquals(2, created[0]);
        assertEquals(1, toolbar.getMenu().size());
        toolbar.getMenu().getItem(0).expandActionView();
        assertTrue(toolbar.hasExpandedActionView());
        // The second selector takes the expanded search item back to collapsed.
        new ToolbarRunnable(toolbar, 1).run();
        assertFalse(toolbar.hasExpandedActionView());
    }

    @Test
    public void lifecycleRunnableRestsRippleOrDispatchesPauseAndStop() throws Exception {
        RippleHostView view = new RippleHostView(context);
        Method createRipple = RippleHostView.class.getDeclaredMethod("createRipple", boolean.class);
        Field rippleField = RippleHostView.class.getDeclaredField("ripple");
        Field resetField = RippleHostView.class.getDeclaredField("resetRippleRunnable");
        createRipple.setAccessible(true);
        rippleField.setAccessible(true);
        resetField.setAccessible(true);
        // createRipple fills the private ripple field, and the test then forces a pressed state
        // onto that drawable.
        createRipple.invoke(view, true);
        Drawable ripple = (Drawable) rippleField.get(view);
        ripple.setState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled});
        // A placeholder runnable in resetRippleRunnable lets the test see it cleared.
        resetField.set(view, (Runnable) () -> { });
        new LifecycleRunnable(view, 0).run();
        // The ripple's state is emptied and the pending reset is dropped.
        assertEquals(0, ripple.getState().length);
        assertNull(resetField.get(view));

        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // ProcessLifecycleOwner delays its pause and stop dispatch, so after start, resume, pause
        // and stop it still reports RESUMED.
        owner.attach$lifecycle_process_release(context);
        owner.activityStarted$lifecycle_process_release();
        owner.activityResumed$lifecycle_process_release();
        owner.activityPaused$lifecycle_process_release();
        owner.activityStopped$lifecycle_process_release();
        assertEquals(Lifecycle.State.RESUMED, owner.getLifecycle().getCurrentState());
        // Running the helper with selector 1 brings the state to CREATED without waiting for that
        // delay.
        new LifecycleRunnable(owner, 1).run();
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());
    }

    @Test
    public void mapsKtPutsPairsLaterKeysWinning() {
        PersistentMap.Builder<String, Integer> builder = ExtensionsKt.<String, Integer>persistentMapOf().builder();
        // The third pair repeats key a, and the builder ends with a = 5.
        MapsKt.a(builder, Arrays.asList(new Pair<>("a", 1), new Pair<>("b", 2), new Pair<>("a", 5)));
        assertEquals(Integer.valueOf(5), builder.get("a"));
        MapsKt.b(builder, SequencesKt.sequenceOf(new Pair<>("c", 3)));
        MapsKt.c(builder, new Pair[] {new Pair<>("a", 4)});
        // Map.of equality compares entries, so the built map must hold exactly a = 4, b = 2 and c
        // = 3.
        assertEquals(Map.of("a", 4, "b", 2, "c", 3), builder.build());
    }

    @Test
    public void lifecycleRuntimeIdTagsTheContentView() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(new View(activity));
        // ComponentActivity's setContentView tags the decor view with the activity under this id.
        assertSame(activity, activity.getWindow().getDecorView().getTag(R$id.view_tree_lifecycle_owner));
        // The id resolves to its entry name, so the R class and the packaged resources agree.
        assertEquals("view_tree_lifecycle_owner", context.getResources().getResourceEntryName(R$id.view_tree_lifecycle_owner));
    }
}
