/*
 * Exercises the address list and its edit form against the test backend, checking both the screens
 * and what the server stores through addresses(). openList keeps the activity and its inner list
 * in fields that the row helpers read, and editor picks up whichever form the list last started.
 * fill types the text fields and uses choose for the school and dormitory pickers; the dormitory
 * picker only works once a school is chosen. The first test walks through add, add-as-default,
 * edit, default switch and delete in order, each step relying on the list order the step before
 * left.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.pick;
import static me.talvatro.yunshu.testing.Dialogs.tapButton;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.row;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.tapRow;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.texts;
import static me.talvatro.yunshu.testing.Screens.type;
import static me.talvatro.yunshu.testing.ShopRequests.addresses;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.ui.dialog.ListDialog;

/** J28: the address list and form (add, edit, delete, default, school and dorm pickers). */
public class AddressActivityTest extends BackendTest {

    private AddressActivity list;
    private ListView rows;

    private void openList() {
        list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Rows are counted on the inner ListView, where position 0 is not an address: one address
        // gives a count of 2.
        rows = ((PullToRefreshListView) list.findViewById(R.id.ptr_lv)).getRefreshableView();
    }

    /** The editor the list (or a row) just opened. */
    private AddressEditActivity editor() {
        return openStarted(list, AddressEditActivity.class);
    }

    /** Taps the picker row until its list dialog is up (the schools load first), then picks index. */
    private static void choose(AddressEditActivity form, int row, int index) {
        // Remembering the dialog showing before the taps lets the wait tell a fresh list dialog
        // from an older one still recorded by ShadowDialog.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            if (ShadowDialog.getLatestDialog() instanceof ListDialog && ShadowDialog.getLatestDialog() != before) {
                return true;
            }
            // Tapping again on each poll covers a picker that does nothing until its school data
            // has loaded.
            tap(form.findViewById(row));
            return false;
        });
        pick(index);
    }

    private static void fill(AddressEditActivity form, String name, String phone, String dorm) {
        type(form, R.id.et_name, name);
        type(form, R.id.et_tel, phone);
        type(form, R.id.et_num, "20170001");
        choose(form, R.id.ll_school, 0);
        choose(form, R.id.ll_dormitory, 1);
        type(form, R.id.et_dorm, dorm);
    }

    private String name(int row) {
        // Adapter position row + 1 skips the leading non-address row, so name(0) is the first
        // address shown.
        return text(row(rows, row + 1).findViewById(R.id.tv_name));
    }

    @Test
    public void addEditSetDefaultAndDelete() throws Exception {
        signIn();
        openList();
        // The add button hides once the empty list shows its own prompt, whose texts are checked
        // next.
        waitFor(() -> list.findViewById(R.id.tv_add).getVisibility() != View.VISIBLE);
        assertEquals("[还没有收件地址, 添加收件地址]", texts(list.findViewById(R.id.root)).toString());
        tap(list.findViewById(R.id.root));
        AddressEditActivity form = editor();
        fill(form, "张三", "13800001111", "蓝田1舍101");
        tap(form.findViewById(R.id.tv_save));
        // A count of 2 means one address plus the leading row.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("保存成功", lastToast());
        assertTrue(form.isFinishing());
        assertEquals("张三", name(0));
        Address first = addresses().get(0);
        assertEquals("浙江大学", first.getSchool());
        assertEquals("玉泉校区", first.getCampus());
        // School pick 0 and dormitory pick 1 in fill must resolve to these stored values.
        assertEquals("1012", first.getCampus_id());

        tap(list.findViewById(R.id.tv_add));
        form = editor();
        fill(form, "李四", "13800002222", "2号楼303");
        // Setting default from a new form also saves the address, as the default, so 李四 moves to
        // the top.
        tap(form.findViewById(R.id.tv_set_default));
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("设置成功", lastToast());
        assertEquals("李四", name(0));
        assertEquals(1, addresses().get(0).getIs_default());

        // Position 2 is now 张三, pushed below the default address.
        tapRow(rows, 2);
        form = editor();
        assertEquals("张三", text(form.findViewById(R.id.et_name)));
        type(form, R.id.et_dorm, "蓝田2舍202");
        tap(form.findViewById(R.id.tv_save));
        waitForToast("修改成功");
        // Index 1 on the server is 张三 as well, matching the list order with the default first.
        assertEquals("蓝田2舍202", addresses().get(1).getDorm());

        tapRow(rows, 2);
        form = editor();
        tap(form.findViewById(R.id.tv_set_default));
        waitFor(() -> "张三".equals(name(0)));
        // Making an existing address the default gives a different toast from saving a new one as
        // default.
        assertEquals("设置为默认地址操作成功", lastToast());

        // Position 1 is 张三 again, now the default; deleting it needs the confirm dialog's button.
        tapRow(rows, 1);
        form = editor();
        tap(form.findViewById(R.id.tv_delete));
        tapButton("确定");
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("删除成功", lastToast());
        List<Address> left = addresses();
        assertEquals(1, left.size());
        assertEquals("李四", left.get(0).getConsignee_name());
    }

    /** Save and default stay off until every field and both pickers are filled; a bad phone sends nothing. */
    @Test
    public void formEnablesWhenCompleteAndChecksThePhone() throws Exception {
        signIn();
        AddressEditActivity form = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        assertFalse(form.findViewById(R.id.tv_save).isEnabled());
        // The dormitory picker refuses to open before a school is chosen.
        tap(form.findViewById(R.id.ll_dormitory));
        assertEquals("请先选择学校", lastToast());

        type(form, R.id.et_name, "张三");
        // Ten digits: every other field is valid, so only the phone check can stop the save below.
        type(form, R.id.et_tel, "1380000111");
        type(form, R.id.et_num, "20170001");
        type(form, R.id.et_dorm, "蓝田1舍101");
        choose(form, R.id.ll_school, 0);
        assertFalse(form.findViewById(R.id.tv_save).isEnabled());
        choose(form, R.id.ll_dormitory, 0);
        assertTrue(form.findViewById(R.id.tv_save).isEnabled());
        assertTrue(form.findViewById(R.id.tv_set_default).isEnabled());
        // A name of spaces counts as empty and turns both buttons off again.
        type(form, R.id.et_name, "  ");
        assertFalse(form.findViewById(R.id.tv_save).isEnabled());
        assertFalse(form.findViewById(R.id.tv_set_default).isEnabled());
        type(form, R.id.et_name, "张三");

        tap(form.findViewById(R.id.tv_save));
        assertEquals("请输入正确的手机号", lastToast());
        tap(form.findViewById(R.id.tv_set_default));
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(form.isFinishing());
        // Neither button sent a request, so the server still holds no address.
        assertTrue(addresses().isEmpty());
    }
}
