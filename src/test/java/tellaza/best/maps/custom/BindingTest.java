/*
 * Checks the binding wiring. DataBindingUtil must reach ForcePowerBindingImpl through the merged
 * mapper, both when inflating and when binding a plain view. The app mapper must check root tags
 * and map tags and ids. XxcvBinding must find its views again or name the one that is missing.
 */
package tellaza.best.maps.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tellaza.best.maps.custom.databinding.ForcePowerBindingImpl;
import tellaza.best.maps.custom.databinding.XxcvBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    /**
     * Passes only when the call throws a RuntimeException whose message contains the given text;
     * fail throws an AssertionError, which is an Error, so the catch does not swallow it.
     */
    private static void assertThrows(String message, Runnable call) {
        try {
            call.run();
            fail("no exception");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void dataBindingUtilBindsForcePower() {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.force_power, null, false);
        assertTrue(inflated instanceof ForcePowerBindingImpl);
        // getBinding finds the binding through the tag on the root, so the very same object must
        // come back.
        assertSame(inflated, DataBindingUtil.getBinding(inflated.getRoot()));

        View view = inflater.inflate(R.layout.force_power, null);
        // bind() on a view inflated without data binding must still yield the same binding class
        // and keep that view as its root.
        ViewDataBinding bound = DataBindingUtil.bind(view);
        assertTrue(bound instanceof ForcePowerBindingImpl);
        assertSame(view, bound.getRoot());
        assertSame(bound, DataBindingUtil.getBinding(view));
    }

    @Test
    public void mapperRules() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View untagged = new FrameLayout(context);
        // A bare FrameLayout has no tag, and force_power requires one.
        assertThrows("view must have a tag", () -> mapper.getDataBinder(null, untagged, R.layout.force_power));
        untagged.setTag("layout/other_0");
        assertThrows("The tag for force_power is invalid. Received: layout/other_0",
                () -> mapper.getDataBinder(null, untagged, R.layout.force_power));
        // xxcv is not a layout this mapper binds, so even with a wrong tag the result is null
        // rather than an exception.
        assertNull(mapper.getDataBinder(null, untagged, R.layout.xxcv));

        // A tag maps to its layout id by name with the "_0" suffix, and an unknown tag gives 0.
        assertEquals(R.layout.force_power, mapper.getLayoutId("layout/force_power_0"));
        assertEquals(0, mapper.getLayoutId("layout/other_0"));
        // BR id 0 is the "_all" entry.
        assertEquals("_all", mapper.convertBrIdToString(0));
        // The app mapper lists exactly one dependency, the base adapters mapper.
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }

    @Test
    public void viewBindingOfTheListItem() {
        XxcvBinding alone = XxcvBinding.inflate(inflater);
        assertSame(alone.rNameMode, alone.getRoot().findViewById(R.id.r_name_mode));

        FrameLayout parent = new FrameLayout(context);
        XxcvBinding detached = XxcvBinding.inflate(inflater, parent, false);
        // With attachToParent false, the root is left without a parent even though a parent was
        // passed.
        assertNull(detached.getRoot().getParent());
        XxcvBinding attached = XxcvBinding.inflate(inflater, parent, true);
        assertSame(parent, attached.getRoot().getParent());

        // bind() looks the children up again by id on an existing root, so every field must hold
        // the same view objects.
        XxcvBinding bound = XxcvBinding.bind(attached.getRoot());
        assertSame(attached.getRoot(), bound.getRoot());
        assertSame(attached.rImageMode, bound.rImageMode);
        assertSame(attached.rLikeMode, bound.rLikeMode);
        assertSame(attached.rDesMode, bound.rDesMode);
    }

    @Test
    public void viewBindingNamesTheMissingView() {
        ViewGroup root = XxcvBinding.inflate(inflater).getRoot();
        // Removing one required child makes bind() fail with a message that gives the child's full
        // resource name.
        root.removeView(root.findViewById(R.id.r_like_mode));
        assertThrows("Missing required view with ID: tellaza.best.maps.custom:id/r_like_mode",
                () -> XxcvBinding.bind(root));
    }
}
