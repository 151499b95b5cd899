/*
 * Checks how MessageBridge behaves according to the object it is built with. An int 8 picks an
 * insets builder for the SDK level and an ActionMenuView receives menu calls. An item, input
 * content info, an r_2 host or client callbacks each has its calls passed on.
 */
package app.ui;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.inputmethod.InputContentInfo;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.r_2;
import clients.ClientCallbacks;
import insets.InsetsBuilder29;
import insets.InsetsBuilder30;
import insets.InsetsBuilderLegacy;
import items.ItemInfo;
import java.util.ArrayList;
import java.util.List;
import menu.MenuCallback;
import menu.OptionsMenu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MessageBridgeAndroidTest {
   @Test
   public void insetsBuilderFollowsSdkLevel() {
      // At the runner's default level the target is InsetsBuilder30; level 29 gives
      // InsetsBuilder29 and level 28 the legacy builder.
      assertTrue(new MessageBridge(8).target instanceof InsetsBuilder30);
      int sdk = Build.VERSION.SDK_INT;
      // SDK_INT is static and set by reflection, so the finally block restores it for the tests
      // that follow.
      try {
         ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
         assertTrue(new MessageBridge(8).target instanceof InsetsBuilder29);
         ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
         assertTrue(new MessageBridge(8).target instanceof InsetsBuilderLegacy);
      } finally {
         ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
      }
   }

   @Test
   public void menuCallsForwardToActionMenuView() {
      List<OptionsMenu> changed = new ArrayList<>();
      ActionMenuView view = new ActionMenuView();
      MessageBridge bridge = new MessageBridge(view);
      OptionsMenu menu = new OptionsMenu();
      // While the view's F is unset, a menu change is ignored and selection returns false.
      bridge.onMenuChanged(menu);
      assertFalse(bridge.onMenuItemSelected(menu, null));
      view.F = new MenuCallback() {
         public void onMenuChanged(OptionsMenu m) {
            changed.add(m);
         }

         public boolean onMenuItemSelected(OptionsMenu m, MenuItem item) {
            return true;
         }
      };
      bridge.onMenuChanged(menu);
      assertEquals(List.of(menu), changed);

      Toolbar toolbar = new Toolbar(RuntimeEnvironment.getApplication());
      // With K set to a bridge over a toolbar whose Q.m is empty, selection returns false even
      // though F would return true. Once Q.m holds an entry, the same call throws
      // IllegalStateException.
      view.K = new MessageBridge(toolbar);
      assertFalse(bridge.onMenuItemSelected(menu, null));
      toolbar.Q.m.add("provider");
      try {
         bridge.onMenuItemSelected(menu, null);
         fail();
      } catch (IllegalStateException expected) {
      }
   }

   @Test
   public void accessorsTransactionsAndProgress() {
      ItemInfo item = new ItemInfo();
      item.id = 42;
      item.checked = true;
      MessageBridge plain = new MessageBridge();
      assertEquals(42, plain.getItemId(item));
      assertTrue(plain.isItemChecked(item));

      Uri content = Uri.parse("content://c/1");
      Uri link = Uri.parse("https://l/1");
      ClipDescription description = new ClipDescription("c", new String[]{"image/png"});
      // The bridge over InputContentInfo returns the same URIs and description it was built from;
      // requestPermission2 only has to not throw.
      InputContentInfo info = new InputContentInfo(content, description, link);
      MessageBridge input = new MessageBridge(info);
      assertEquals(content, input.getContentUri2());
      assertEquals(link, input.getLinkUri2());
      assertSame(description, input.getDescription());
      assertSame(info, input.getInputContentInfo());
      input.requestPermission2();

      r_2 host = new r_2();
      List<String> calls = new ArrayList<>();
      // The pending task must run and leave the queue empty. Sharing calls with the client checks
      // the order: commit first, then progress 40, then finish.
      host.p.pending.add(() -> calls.add("commit"));
      new MessageBridge(host).executePendingTransactions();
      assertTrue(host.p.pending.isEmpty());

      MessageBridge client = new MessageBridge(new ClientCallbacks() {
         public void onProgress(int progress) {
            calls.add("progress " + progress);
         }

         public void onFinish() {
            calls.add("finish");
         }
      });
      client.onProgress(40);
      client.onFinish();
      assertEquals(List.of("commit", "progress 40", "finish"), calls);
   }
}
