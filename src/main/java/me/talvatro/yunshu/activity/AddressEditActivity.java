/*
 * Screen for adding a campus delivery address or changing an existing one. An Address passed in
 * the intent selects edit mode and prefills the form, while no extra means add mode. The school
 * list is fetched once at creation and feeds a picker; picking a school clears the campus, and the
 * campus picker fetches that school's dorm entries on demand. A shared text watcher enables the
 * set-default and save buttons only while all four text fields are filled and both ids are chosen.
 * Delete, set-default and save each call the user API, and on success post an update event and
 * close the screen.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.widgets.Dialog;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.SchoolApi;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.AddressBody;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.school.Dorm;
import me.talvatro.yunshu.model.school.Dorms;
import me.talvatro.yunshu.model.school.School;
import me.talvatro.yunshu.model.school.Schools;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.ui.dialog.ListDialog;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改/增加地址
 */
public class AddressEditActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_compus)
    TextView tvCompus;
    @Bind(R.id.et_dorm)
    EditText etDorm;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tv_set_default)
    TextView tvSetDefault;
    @Bind(R.id.tv_save)
    TextView tvSave;

    /**
     * Null in add mode; in edit mode it supplies the consignee id used by delete, set-default and
     * save.
     */
    private Address address;
    // 0: 增加地址, 1: 修改地址
    private int editMode;

    /**
     * -1 means nothing picked yet; the watcher treats either id at -1 as an incomplete form.
     */
    private int schoolId = -1, campusId = -1;

    /**
     * Stays null until loadSchools succeeds, and until then tapping the school row does nothing.
     */
    private List<School> schools;
    /**
     * Cleared while a dorm request is in flight so repeated taps on the dorm row do not start
     * parallel requests; both the error and success callbacks set it back.
     */
    private boolean canLoadDorms = true;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        // Runs for any of the six watched views. Each of the four input fields is checked after
        // MoneyFormatter.trim, so text that trims to nothing counts as empty, and both ids must
        // differ from -1.
        @Override
        public void afterTextChanged(Editable s) {
            // 输入完与否监听
            if (MoneyFormatter.trim(etName.getText().toString()).length() > 0 &&
                    MoneyFormatter.trim(etNum.getText().toString()).length() > 0 &&
                    MoneyFormatter.trim(etTel.getText().toString()).length() > 0 &&
                    MoneyFormatter.trim(etDorm.getText().toString()).length() > 0 &&
                    campusId != -1 && schoolId != -1) {
                tvSetDefault.setEnabled(true);
                tvSetDefault.setTextColor(getResources().getColor(R.color.text_blue));

                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.text_blue));

            } else {
                // Disabled buttons get the same raw color constant that initViews applies for the
                // starting state in add mode.
                tvSetDefault.setEnabled(false);
                tvSetDefault.setTextColor(0xffb2d3fa);

                tvSave.setEnabled(false);
                tvSave.setTextColor(0xffb2d3fa);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);

        // Order matters: the extra must be read before resolveEditMode, which picks the mode from
        // whether address is null.
        readAddressExtra();
        resolveEditMode();
        initViews();

        loadSchools();
    }

    private void readAddressExtra() {
        if (getIntent() != null) {
            // The extra is absent when the screen is opened through start(), which leaves address
            // null and selects add mode.
            address = (Address) getIntent().getSerializableExtra("extra_address");
        }
    }

    private void resolveEditMode() {
        // 判断是修改还是增加地址
        editMode = address == null ? 0 : 1;
    }


    private void initViews() {
        initTitleBar();
        tvTitle.setText("编辑学校地址");

        // Only add mode hides delete and starts with both buttons disabled; in edit mode they keep
        // their layout state because the form starts out filled.
        if (editMode == 0) {
            tvDelete.setVisibility(View.GONE);

            tvSetDefault.setEnabled(false);
            tvSetDefault.setTextColor(0xffb2d3fa);

            tvSave.setEnabled(false);
            tvSave.setTextColor(0xffb2d3fa);
        }


        // Filled before the watchers are attached below, so prefilling does not run the
        // completeness check.
        fillFormFromAddress();


        // 添加监听（修改后输入框完整之后再使按钮可用）
        etDorm.addTextChangedListener(inputWatcher);
        etTel.addTextChangedListener(inputWatcher);
        etNum.addTextChangedListener(inputWatcher);
        etName.addTextChangedListener(inputWatcher);
        // The two TextViews are watched as well so that picker selections, which change their
        // text, re-run the completeness check.
        tvSchool.addTextChangedListener(inputWatcher);
        tvCompus.addTextChangedListener(inputWatcher);
    }

    private void loadSchools() {
        // Schools are requested for the city held by AppManager; on error the list stays null and
        // the school picker stays inert.
        new ApiRequest<>(this, ApiClient.getRetrofit().create(SchoolApi.class).getSchools(AppManager.getInstance().getCityId()))
                .execute(new ApiCallback<Schools>() {
                    @Override
                    public void onError(ErrorBody error) {}

                    @Override
                    public void onSuccess(Schools result) {
                        schools = result.getSchools();
                    }
                });
    }

    private void fillFormFromAddress() {
        // 根据接收到的参数在文本框填上
        if (address != null) {
            etName.setText(address.getConsignee_name());
            etName.setSelection(etName.getText().length());
            etTel.setText(address.getConsignee_phone());
            etNum.setText(address.getConsignee_student_no());
            tvSchool.setText(address.getSchool());
            tvSchool.setTextColor(getResources().getColor(R.color.text_black));
            tvCompus.setText(address.getCampus());
            tvCompus.setTextColor(getResources().getColor(R.color.text_black));
            etDorm.setText(address.getDorm());
            // parseInt throws NumberFormatException if a stored id is not a whole number. Setting
            // both ids lets an edited address pass the watcher's id check without re-picking.
            schoolId = Integer.parseInt(address.getSchool_id());
            campusId = Integer.parseInt(address.getCampus_id());
        }
    }

    private void showSchoolPicker() {
        if (schools != null) {
            List<String> list = new ArrayList<>();

            // Names are listed in the same order as schools, so a dialog position indexes straight
            // back into schools.
            for (int i = 0; i < schools.size(); i++) {
                list.add(schools.get(i).getName());
            }

            final ListDialog listDialog = new ListDialog(this, list);
            listDialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    // schoolId is set before the school text changes, so the watcher run by
                    // setText sees it. The campus is reset afterwards, and the campus text change
                    // runs the watcher again with campusId at -1, leaving the buttons disabled
                    // until a campus is chosen.
                    schoolId = schools.get(position).getId();
                    tvSchool.setText(schools.get(position).getName());
                    tvSchool.setTextColor(getResources().getColor(R.color.text_black));
                    // 选择新的学校时，重新选择宿舍园区
                    campusId = -1;
                    tvCompus.setText("请选择宿舍园区");
                    tvCompus.setTextColor(getResources().getColor(R.color.text_gray));
                }
            });
            // 显示提示框
            listDialog.show();
        }
    }

    /**
     * 显示选择宿舍 ListDialog
     */
    private void showDormPicker() {
        // Dorm entries depend on the school, so without one the user is only told to pick a school
        // first.
        if (schoolId == -1) {
            ToastUtil.showToast(this, "请先选择学校");
        } else if (canLoadDorms) {
            canLoadDorms = false;
            // schoolId is sent as its decimal string, for example 12 becomes "12".
            new ApiRequest<>(this, ApiClient.getRetrofit().create(SchoolApi.class).getDorms(schoolId + ""))
                    .execute(new ApiCallback<Dorms>() {
                        @Override
                        public void onError(ErrorBody error) {
                            canLoadDorms = true;
                        }

                        @Override
                        public void onSuccess(Dorms result) {
                            canLoadDorms = true;
                            final List<Dorm> dorms = result.getDorms();

                            if (dorms != null) {
                                List<String> list = new ArrayList<>();

                                for (int i = 0; i < dorms.size(); i++) {
                                    // Each entry shows a Dorm's campus name; the chosen position
                                    // maps back to the same Dorm, whose id becomes campusId.
                                    list.add(dorms.get(i).getCampus());
                                }

                                final ListDialog listDialog = new ListDialog(AddressEditActivity.this, list);
                                listDialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
                                    @Override
                                    public void onItemSelect(int position) {
                                        // The id is set before the text so that the watcher
                                        // triggered by setText counts the campus as chosen.
                                        campusId = dorms.get(position).getId();
                                        tvCompus.setText(dorms.get(position).getCampus());
                                        tvCompus.setTextColor(getResources().getColor(R.color.text_black));
                                    }
                                });
                                // 显示提示框
                                listDialog.show();
                            }
                        }
                    });
        }
    }

    // 删除学校地址
    private void confirmDelete() {
        // 如果address不为空，弹出对话框，确认删除
        if (address != null) {
            // Only reachable in edit mode, since the delete button is hidden when address is null.
            Dialog dialog = new Dialog(this, null, "确认删除?");

            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressBody addressBody = new AddressBody();
                    // Deletion identifies the address by its consignee id alone.
                    addressBody.setUser_consignee_id(address.getUser_consignee_id());

                    new ApiRequest.Builder<>(AddressEditActivity.this)
                            .setCall(ApiClient.getRetrofit().create(UserApi.class).deleteAddress(addressBody))
                            .build().execute(new ApiCallback<Object>() {
                        @Override
                        public void onError(ErrorBody error) {

                        }

                        @Override
                        public void onSuccess(Object result) {
                            // The event is posted before leaving so that subscribers can reload
                            // before the user returns to them.
                            postUpdateEvent();
                            ToastUtil.showToast(AddressEditActivity.this, "删除成功");
                            onBackPressed();
                        }
                    });


                }
            });

            dialog.show();
        }
    }

    // 设为默认地址
    private void setDefaultAddress() {
        // 验证电话号码的合法性
        if (!MoneyFormatter.isPhoneNumber(etTel.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }

        // In edit mode only the consignee id is sent, so unsaved changes in the form are not
        // submitted by this action.
        if (editMode == 1) {
            AddressBody body = new AddressBody();
            body.setUser_consignee_id(address.getUser_consignee_id());
            new ApiRequest.Builder<>(this)
                    .setCall(ApiClient.getRetrofit().create(UserApi.class).setAddressDefault(body))
                    .build()
                    .execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            postUpdateEvent();
                            ToastUtil.showToast(AddressEditActivity.this, "设置为默认地址操作成功");
                            onBackPressed();
                        }

                        @Override
                        public void onError(ErrorBody error) {}
                    });
        } else if (editMode == 0) {
            // In add mode the form is inserted as a new address that is already flagged as
            // default.
            AddressBody addressBody = buildAddressBody();
            addressBody.setIs_default(Address.DEFAULT_TRUE);
            new ApiRequest.Builder<>(this)
                    .setCall(ApiClient.getRetrofit().create(UserApi.class).insertAddress(addressBody))
                    .build()
                    .execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            postUpdateEvent();
                            ToastUtil.showToast(AddressEditActivity.this, "设置成功");
                            onBackPressed();
                        }

                        @Override
                        public void onError(ErrorBody error) {}
                    });
        }
    }

    // 保存
    private void saveAddress() {
        if (!MoneyFormatter.isPhoneNumber(etTel.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的手机号");
        } else if (editMode == 1) {
            // Editing sends the whole form plus the existing consignee id, and keeps the address's
            // current default flag unchanged.
            AddressBody addressBody = buildAddressBody();
            addressBody.setUser_consignee_id(address.getUser_consignee_id());
            addressBody.setIs_default(address.getIs_default());

            new ApiRequest.Builder<>(this)
                    .setCall(ApiClient.getRetrofit().create(UserApi.class).editAddress(addressBody))
                    .build().execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            postUpdateEvent();
                            ToastUtil.showToast(AddressEditActivity.this, "修改成功");
                            onBackPressed();
                        }

                        @Override
                        public void onError(ErrorBody error) {}
                    });

        } else if (editMode == 0) {
            // Add mode inserts the form without setting any default flag.
            new ApiRequest.Builder<>(this)
                    .setCall(ApiClient.getRetrofit().create(UserApi.class).insertAddress(buildAddressBody()))
                    .build().execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            postUpdateEvent();
                            ToastUtil.showToast(AddressEditActivity.this, "保存成功");
                            onBackPressed();
                        }

                        @Override
                        public void onError(ErrorBody error) {}
                    });
        }
    }

    private AddressBody buildAddressBody() {
        AddressBody addressBody = new AddressBody();
        addressBody.setConsignee_name(etName.getText().toString());
        addressBody.setConsignee_phone(etTel.getText().toString());
        addressBody.setConsignee_student_no(etNum.getText().toString());
        addressBody.setSchool(tvSchool.getText().toString());
        addressBody.setCampus(tvCompus.getText().toString());
        addressBody.setDorm(etDorm.getText().toString());
        // Both ids are turned into strings by concatenation, so an unpicked id would be sent as
        // "-1".
        addressBody.setSchool_id(schoolId + "");
        addressBody.setCampus_id(campusId + "");
        return addressBody;
    }

    private void postUpdateEvent() {
        // Carries no payload, so subscribers act on the tag string alone.
        EventBus.getDefault().post(new MessageEvent("UPDATE_ADDRESS_ACTIVITY", null));
    }

    @OnClick({R.id.ll_school, R.id.ll_dormitory, R.id.tv_delete, R.id.tv_set_default, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_school:
                showSchoolPicker();
                break;
            case R.id.ll_dormitory:
                showDormPicker();
                break;
            case R.id.tv_delete:
                confirmDelete();
                break;
            case R.id.tv_set_default:
                // The phone number is validated before any request is built; an invalid number
                // only shows a toast.
                if (MoneyFormatter.isPhoneNumber(etTel.getText().toString())) {
                    setDefaultAddress();
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.tv_save:
                saveAddress();
                break;
        }
    }

    /**
     * Starts the screen with no extra, so it opens in add mode.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * The address travels as a Serializable extra under the key that readAddressExtra reads, which
     * puts the screen in edit mode.
     */
    public static void startEdit(Context context, Address address) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("extra_address", address);
        context.startActivity(intent);
    }
}
