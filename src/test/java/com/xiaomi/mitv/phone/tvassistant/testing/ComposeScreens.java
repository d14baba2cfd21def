/*
 * Finds the Compose root in an activity's view tree and reads its semantics tree, so tests can
 * list shown texts or tap an element by its text. texts() walks the unmerged tree, so each text
 * appears at the node that owns it. click() searches the merged tree, where a tappable element
 * carries its children's texts, so a button's label matches the button itself. Every public call
 * settles first so the tree reflects pending state, and click settles again so the tap's effects
 * are visible.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Taps on a Compose screen as a user does: finds a tappable element by the text it shows (merged semantics tree). */
public final class ComposeScreens {
    private ComposeScreens() {
    }

    /** Lets composition, layout and posted work run. */
    public static void settle() {
        // Each of the ten rounds hands state writes made outside composition to the recomposer,
        // then gives 20 ms of looper time for recomposition, layout and posted work: 200 ms of
        // simulated time in all.
        for (int i = 0; i < 10; i++) {
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The texts the screen shows, in tree order. */
    public static List<String> texts(Activity activity) {
        settle();
        List<String> out = new ArrayList<>();
        collect(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    /** Taps the first tappable element whose text contains {@code text}. */
    public static void click(Activity activity, String text) {
        settle();
        SemanticsNode node = find(root(activity.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(), text);
        assertNotNull("no tappable element shows \"" + text + "\"", node);
        // Invokes the onClick action directly rather than sending touch events.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle();
    }

    /** Taps the first tappable element that shows no text and no description (an image such as an avatar). */
    public static void clickImage(Activity activity) {
        // A null text matches only tappable nodes whose own text and description list is empty.
        click(activity, null);
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        SemanticsConfiguration c = node.getConfig();
        if (c.contains(SemanticsActions.INSTANCE.getOnClick())) {
            // Texts and descriptions are joined with single spaces and matched as a substring, in
            // pre-order, first hit wins. For example, text "Save" with description "icon" gives
            // "Save icon", which contains "Save".
            String shown = String.join(" ", own(c));
            if (text == null ? shown.isEmpty() : shown.contains(text)) return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Text entries first, then content descriptions, both in the order the configuration holds
     * them.
     */
    private static List<String> own(SemanticsConfiguration c) {
        List<String> out = new ArrayList<>();
        if (c.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : c.get(SemanticsProperties.INSTANCE.getText())) out.add(s.getText());
        }
        if (c.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            out.addAll(c.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        out.addAll(own(node.getConfig()));
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /**
     * Depth-first search for the first view that is a RootForTest; returns null when the tree has
     * none.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest r = root(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
