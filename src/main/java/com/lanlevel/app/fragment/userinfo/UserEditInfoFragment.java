/*
 * Shows the signed-in user's profile for editing inside a PopActivity, whose top-right Save action
 * submits the changes. onCreateView fetches the user from the server, stores the reply in
 * UserController, SESSION and shared preferences, and then fills the form through initUI. The
 * region wheels, the birthday date picker and the avatar dialog write into mProvince, mCity and
 * mCounty, into birthday, and into base64EncodingImage. onTopRightClick reads those values to
 * build the update request. Its reply arrives in callback, which refreshes the cached user, posts
 * a refresh event, uploads a newly cropped avatar if there is one, and finishes the activity. The
 * avatar path runs through startActivityForResult: a camera shot (code 1) or an album pick (code
 * 2) goes to crop (code 3), and the cropped file becomes both the preview and the Base64 upload.
 */
package com.lanlevel.app.fragment.userinfo;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserAvatarRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.response.UserUpdateResponse;
import com.quanenor.api.table.UserTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.common.FileProviderUtils;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.AvatarChangeEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.PicturePicker.PicturePicker;
import com.lanlevel.app.view.SegmentButton;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.OnWheelChangedListener;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.WheelView;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AddressData;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.ArrayWheelAdapter;
import com.lanlevel.app.view.iosdialog.widget.MyAlertDialog;
import com.lanlevel.app.view.permission.RxPermissions;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.UILUtil;
import com.lanlevel.tframework.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import me.drakeet.support.toast.ToastCompat;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The constructor makes this fragment PopActivity's global listener, so the host's top-right
 * button and back key reach it. It is also its own ApiClient listener, but only for the update
 * request; the fetch and the avatar upload use anonymous listeners.
 */
public class UserEditInfoFragment extends BaseFrameFragment implements PopActivity.PopActivityListener, PicturePicker.OnPickListener, ApiClient.OnSuccessListener {

    CircleImageView mAvatar;

    EditText mUserName;

    /**
     * Display only: it is filled from user.tele and is never read back into the update request.
     */
    TextView mUserMobile;
    /**
     * Displays the chosen region. A click opens the wheel dialog through onSelectRegion, which is
     * bound in the view injector.
     */
    EditText mUserRegion;

    /**
     * Position 0 stands for sex "1" and position 1 for any other value when loading. On save,
     * position 0 is written as "1" and any other position as "0".
     */
    SegmentButton mUserGender;

    ImageView mSignupWithQQ;

    ImageView mSignupWithWX;

    ImageView mSignupWithWB;

    EditText email;//邮箱

    EditText birthday;//生日

    EditText membership;//当前会员等级

    EditText cardId;//卡号

    EditText address;//详细地址

    EditText profile;//我的简介

    PicturePicker mPickturePicker;
    /**
     * mProvince, mCity and mCounty hold the current region as names from AddressData. initUI seeds
     * them from the server, the wheel listeners overwrite them, and onTopRightClick sends them
     * exactly as they are.
     */
    String mCity;

    String mProvince;

    String mCounty;
    /**
     * Kept as a field because the permission callbacks and the crop branch of onActivityResult
     * dismiss it after showDialog has returned.
     */
    Dialog dialog;



    /**
     * Sets process-wide static state that PopActivity and BackHandledFragment read: the navigation
     * bar, the title and the Save label. These settings apply to whichever fragment was created
     * last, and onDestroyView resets topRightTextResId to 0.
     */
    public static UserEditInfoFragment newInstance()
    {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = R.string.title_fragment_user_edit_info;
        BackHandledFragment.topRightTextResId = R.string.save;
        UserEditInfoFragment frag = new UserEditInfoFragment();
        return frag;
    }

    /**
     * Because registration happens in the constructor, the static listener points at this instance
     * from creation until onDestroyView nulls it.
     */
    public UserEditInfoFragment()
    {
        PopActivity.gPopActivityListener = this;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        myView = layoutInflater.inflate(R.layout.layout_user_edit_info, viewGroup, false);

        // Binding happens straight after inflation, so initUI, which runs later from the fetch
        // callback, finds the views already set.
        ButterKnife.inject(this, myView);
        myProgressDialog= new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        // The loading dialog stays up until the fetch callback dismisses it.
        myProgressDialog.show();
        UserGetRequest requestData = new UserGetRequest();
        // If the controller, the user or the id is missing, the request goes out with id left at
        // its default value.
        if(UserController.getInstance() != null && UserController.getInstance().getUser() != null
                && UserController.getInstance().getUser().id != null){
            requestData.id = UserController.getInstance().getUser().id;
        }

        // The callback first returns if the activity is gone or finishing, after cancelling
        // outstanding requests. This keeps it from touching the dialog and the views of a screen
        // that no longer exists.
        apiClient.doUserGet(requestData, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                if(getActivity() == null)
                {
                    if(apiClient != null)
                    {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if(getActivity().isFinishing())
                {
                    if(apiClient != null)
                    {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // The token and id from the reply go to both shared preferences and the SESSION
                // singleton, so the stored session matches what the server returned.
                UserGetResponse response = new UserGetResponse(json);
                UserController.getInstance().setUserTable(response.data);
                SharedPrefsUtil.getInstance(getActivity()).setSession(response.data.token);
                SESSION.getInstance().token = response.data.token;
                SharedPrefsUtil.getInstance(getActivity()).setuId(response.data.id);
                // The user is read back from the controller that was set just above.
                initUI(UserController.getInstance().getUser());
            }
        });

        mPickturePicker = new PicturePicker(this, true);
        return myView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pending requests are cancelled before myProgressDialog is nulled, so a late reply is not
        // handled by a callback that would reach the dialog.
        if(apiClient != null)
        {
            apiClient.cancelRequests();
        }
        myProgressDialog = null;
        System.gc();
    }

    /**
     * Fills the editable fields and seeds the region names so the wheel dialog opens on the saved
     * place. A null user leaves the form as inflated.
     */
    private void initUI(UserTable user){
        if(user != null){
            UILUtil.getInstance().getImage(getActivity(), mAvatar, user.img);
            mUserName.setText(user.username);
            mUserMobile.setText(user.tele);
            // Tab-separated here, whereas onSelectRegion writes two spaces between the names. The
            // text is display only, because saving uses mProvince, mCity and mCounty.
            mUserRegion.setText(String.format("%s\t%s\t%s", user.province, user.city, user.area));
            mProvince = user.province;
            mCity = user.city;
            mCounty = user.area;
            mUserGender.setPressedButton(user.sex.equals("1") ? 0 : 1);
            birthday.setText(user.birthday);
            email.setText(user.email);
            // Attaches the birthday listeners. Each call to initUI sets them again, replacing the
            // previous ones.
            setDatePicker();
            address.setText(user.address);
            profile.setText(user.abst);

        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.reset runs the injector's reset, which nulls every bound view. The static
        // listener and Save label set by the constructor and newInstance are then cleared.
        super.onDestroyView();
        ButterKnife.reset(this);
        PopActivity.gPopActivityListener = null;
        BackHandledFragment.topRightTextResId = 0;
    }

    /**
     * Returning false leaves the back press unconsumed by this fragment.
     */
    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    /**
     * Validates the nickname and email, then sends the whole form. The reply comes to callback
     * below because this fragment passes itself as the listener.
     */
    @Override
    public void onTopRightClick()
    {
        if (TextUtils.isEmpty(mUserName.getText().toString().trim()))
        {
            ToastView.showMessage(getContext(), "请输入会员昵称");
            return;
        }

        // A blank email returns here, for example "   " trims to empty. That means the non-empty
        // test below always passes, and only Utils.isEmail can still reject the address.
        if (TextUtils.isEmpty(email.getText().toString().trim()))
        {
            ToastView.showMessage(getContext(), "请输入邮箱");
            return;
        }
        if(!TextUtils.isEmpty(email.getText().toString())){
            if(!Utils.isEmail(email.getText().toString())){
                ToastCompat.makeText(getActivity(), "请输入有效电子邮箱！", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // The dialog shown here is dismissed in callback once the reply arrives.
        myProgressDialog.show();
        UserUpdateRequest requestData = new UserUpdateRequest();
        requestData.user = new UserTable();
        // The nickname is sent untrimmed, even though the validation above trimmed it.
        requestData.user.username = mUserName.getText().toString();
        requestData.user.email = email.getText().toString();
        // Sent as whatever text the picker wrote, for example "y-1-5" from the focus listener or
        // "y/1/5" from the click listener, for month index 0 and day 5.
        requestData.user.birthday = birthday.getText().toString();
        requestData.user.sex = mUserGender.getPosition() == 0 ? "1" : "0";
        // The region comes from the three fields rather than from mUserRegion's text, so only
        // loaded values or wheel selections are sent.
        requestData.user.province = mProvince;
        requestData.user.city = mCity;
        requestData.user.area = mCounty;
        requestData.user.address = address.getText().toString();
        requestData.user.abst=profile.getText().toString();
        apiClient.doUserUpdate(requestData, this);
    }

    /**
     * Handles only the update reply. It uses the same activity guards as the fetch callback before
     * touching the dialog.
     */
    @Override
    public void callback(JSONObject json) {
        if(getActivity() == null)
        {
            if(apiClient != null)
            {
                apiClient.cancelRequests();
            }
            return;
        }
        if(getActivity().isFinishing())
        {
            if(apiClient != null)
            {
                apiClient.cancelRequests();
            }
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if(getActivity() == null)
            return;

        UserUpdateResponse response = new UserUpdateResponse(json);
        // Only status "1" takes the success path. Any other status shows response.result and keeps
        // the screen open with the user's edits.
        if (response.status.equals("1")) {
            // cache
            UserController.getInstance().getUser().username = response.data.username;
            UserController.getInstance().getUser().email = response.data.email;
            UserController.getInstance().getUser().birthday = response.data.birthday;
            UserController.getInstance().getUser().sex = response.data.sex;
            UserController.getInstance().getUser().province = response.data.province;
            UserController.getInstance().getUser().city = response.data.city;
            UserController.getInstance().getUser().area = response.data.area;
            UserController.getInstance().getUser().address = response.data.address;
            UserController.getInstance().getUser().abst = response.data.abst;
            UserController.getInstance().setUserTable(response.data);
            // Posted before any avatar upload starts, so it is sent whether or not an upload
            // follows.
            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
            // base64EncodingImage is set only after a crop result has been decoded. With no new
            // avatar, the activity finishes at once. Otherwise the upload is chained after the
            // save, and the activity closes only in the upload's success callback.
            if(base64EncodingImage != null){
                UserAvatarRequest requestData = new UserAvatarRequest();
                requestData.file = base64EncodingImage;
                apiClient.doUserAvatar(requestData, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
                        // Announces the avatar change on the default EventBus, then closes the
                        // host activity.
                        EventBus.getDefault().post(new AvatarChangeEvent("OK"));
                        UserEditInfoFragment.this.getActivity().finish();
                    }
                });
            }else {
                UserEditInfoFragment.this.getActivity().finish();
            }

        }else {
            ToastView.showMessage(getActivity(), response.result);
        }
    }

    /**
     * The click target for mAvatar, bound by the view injector. It opens the camera or album
     * choice dialog.
     */
    public void changeAvatar()
    {
        showDialog();
    }

    /**
     * The wheel listeners update mProvince, mCity and mCounty while the user scrolls, before any
     * button is pressed. Cancel therefore only skips refreshing the text, and the scrolled
     * selection is still what the next Save sends.
     */
    public void onSelectRegion(){



        View dialog_view=getSelectRegionDialog();
        MyAlertDialog myaletDialog = new MyAlertDialog(getActivity()).builder()
                .setTitle("选择地区")
                .setView(dialog_view).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins the names with two spaces each, so names A, B and C appear as "A
                        // B  C".
                        mUserRegion.setText(String.format("%s  %s  %s", mProvince,mCity,mCounty));

                    }
                });
        myaletDialog.show();
    }





    /**
     * Builds three linked wheels over AddressData: PROVINCES by index p, CITIES[p] by index c, and
     * COUNTIES[p][c] by index cc. The view is inflated without a parent because MyAlertDialog
     * hosts it.
     */
    private View getSelectRegionDialog(){

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wheelcity_cities_layout, null);


        final WheelView country = (WheelView) view.findViewById(R.id.wheelcity_country);
        country.setVisibleItems(3);
        CountryAdapter countryAdapter =new CountryAdapter(getActivity());
        countryAdapter.setTextColor(getResources().getColor(R.color.bg_Main4));
        country.setViewAdapter(countryAdapter);

        // These alias the AddressData arrays, which must stay parallel: CITIES[p] belongs to
        // PROVINCES[p], and COUNTIES[p][c] belongs to CITIES[p][c].
        final String cities[][] = AddressData.CITIES;
        final String ccities[][][] = AddressData.COUNTIES;
        final WheelView city = (WheelView) view.findViewById(R.id.wheelcity_city);
        city.setVisibleItems(0);
        final WheelView ccity = (WheelView) view.findViewById(R.id.wheelcity_ccity);
        ccity.setVisibleItems(0);
        // Order matters here. The city wheel is refilled and reset to item 0 before the county
        // wheel is filled for the current city, so the county index is in range for the new
        // province. For example, choosing province 3 yields PROVINCES[3], CITIES[3][0] and
        // COUNTIES[3][0][0].
        country.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities(city, cities, newValue);
                updatecCities(ccity, ccities, newValue, city.getCurrentItem());
                mProvince=AddressData.PROVINCES[country.getCurrentItem()];
                mCity=AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty=AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];

            }
        });
        // A city change keeps the province, refills the counties for the new city starting at item
        // 0, and recomputes all three names.
        city.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updatecCities(ccity, ccities, country.getCurrentItem(), newValue);
                mProvince=AddressData.PROVINCES[country.getCurrentItem()];
                mCity=AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty=AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];


            }
        });
        // The lowest wheel only recomputes the names, since no other wheel depends on it.
        ccity.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mProvince=AddressData.PROVINCES[country.getCurrentItem()];
                mCity=AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty=AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });


        // Default wheel positions, used when a saved name is missing. When all three names are
        // non-null, they are replaced by the saved names' positions.
        int pCurrent =11;
        int cCurrent=1;
        int ccCurrent=1;

        // indexOf returns -1 for a name that is not in its list. A missing province leaves
        // pCurrent at -1, and cities[-1] then throws. The catch absorbs the exception, leaving
        // cCurrent and ccCurrent at their defaults of 1. A missing city fails the same way one
        // level down.
        try {
            if(mProvince!=null&&mCity!=null&&mCounty!=null){
                pCurrent=java.util.Arrays.asList(AddressData.PROVINCES).indexOf(mProvince);
                cCurrent=java.util.Arrays.asList(cities[pCurrent]).indexOf(mCity);
                ccCurrent=java.util.Arrays.asList(ccities[pCurrent][cCurrent]).indexOf(mCounty);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only a missing name (-1) falls back to the default. The lower wheels are filled here,
        // since selecting index 0 fires no change listener.
        country.setCurrentItem(pCurrent>=0? pCurrent:11);
        updateCities(city, cities, country.getCurrentItem());
        city.setCurrentItem(cCurrent>=0?cCurrent:1);
        updatecCities(ccity, ccities, country.getCurrentItem(), city.getCurrentItem());
        ccity.setCurrentItem(ccCurrent>=0?ccCurrent:1);
        return view;

    }


    /**
     * The province wheel's adapter. Its count and labels come straight from AddressData.PROVINCES,
     * so a wheel index is the same PROVINCES index the listeners use.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {
        private String[] countries=AddressData.PROVINCES;
        protected CountryAdapter(Context Context) {
            super(Context, R.layout.wheelcity_country_layout, 0);
            setItemTextResource(R.id.wheelcity_country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }
    }

    /**
     * Replaces the city wheel's adapter with CITIES[index] and selects item 0. The index must be a
     * valid province position.
     */
    private void updateCities(WheelView city, String cities[][], int index) {
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(getActivity(), cities[index]);
        adapter.setTextSize(18);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);


    }

    /**
     * The same for the county wheel with COUNTIES[pCurrent][cCurrent]. Both indexes must be in
     * range, and the callers keep them valid by resetting the city wheel first.
     */
    private void updatecCities(WheelView city, String ccities[][][], int pCurrent,int cCurrent) {

        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(getActivity(), ccities[pCurrent][cCurrent]);
        adapter.setTextSize(18);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);


    }


    /**
     * Two listeners open the same date dialog, starting at today's date: one fires when birthday
     * gains focus and the other on a click. They write different separators, so the stored text
     * depends on which one fired.
     */
    void setDatePicker(){
        birthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    final Calendar ca=Calendar.getInstance();
                    int mYear=ca.get(Calendar.YEAR);
                    int mMonth=ca.get(Calendar.MONTH);
                    int mDay=ca.get(Calendar.DATE);

                    DatePickerDialog date_dlg=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear counts from 0, hence the +1. Neither month nor day is
                            // zero-padded, so index 0 and day 5 give "y-1-5".
                            birthday.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                        }
                    },mYear,mMonth,mDay);
                    date_dlg.show();
                }
            }
        });

        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar ca=Calendar.getInstance();
                int mYear=ca.get(Calendar.YEAR);
                int mMonth=ca.get(Calendar.MONTH);
                int mDay=ca.get(Calendar.DATE);

                DatePickerDialog date_dlg=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        birthday.setText(year+"/"+(monthOfYear+1)+"/"+dayOfMonth);
                    }
                },mYear,mMonth,mDay);
                date_dlg.show();

            }
        });

    }



    /**
     * Set from the decoded crop. A non-null value means a new avatar is waiting to be uploaded
     * after the next successful save.
     */
    String base64EncodingImage;

    // Request codes: 1 = camera, 2 = album, 3 = crop result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // The camera writes tupian.jpg, and every crop writes tupian_out.jpg, which result 3 reads
        // back. A cancelled capture or crop goes no further.
        File vFile = new File("/mnt/sdcard/tupian_out.jpg");


        // This path must match the one showDialog gave photograph, because nothing in data
        // identifies the captured file.
        if(requestCode==1 && resultCode == Activity.RESULT_OK){
            File ff = new File("/mnt/sdcard/tupian.jpg");
            Uri fff =FileProviderUtils.uriFromFile(getActivity(),ff);
            crop(fff, vFile);

        }

        // The album branch tests data and its Uri rather than resultCode. A pick with no data
        // returns early and also skips super.onActivityResult.
        if(requestCode == 2) {
            if(data == null)
                return;
            if(data.getData() == null)
                return;
            crop(data.getData(), vFile);
        }

        // Decodes the cropped file, shows it on mAvatar and keeps its Base64 form for upload. An
        // exception, such as a missing file, is printed and leaves both unchanged. A file that
        // decodes to null clears the preview and sets base64EncodingImage to null.
        if(requestCode == 3 && resultCode == Activity.RESULT_OK) {
            try {
                Uri vUri = Uri.fromFile(vFile);
                InputStream vIn;


                vIn = getActivity().getContentResolver().openInputStream(vUri);
                Bitmap vPhoto = BitmapFactory.decodeStream(vIn);
                vIn.close();


                BitmapDrawable vBmpDraw = new BitmapDrawable(vPhoto);
                mAvatar.setImageBitmap(vPhoto);
                base64EncodingImage = bitmapToBase64(vPhoto);
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds a dialog pinned to the bottom of the screen with three actions. quxiao closes it.
     * came asks for camera and storage permissions and then starts the camera. sdca asks for
     * storage permissions and then opens the album. Each call replaces the dialog field.
     */
    private void showDialog(){

        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.cameorsdcadialog);
        dialog.show();
        // Sized after show(): the width is the screen width less 20 pixels, and the height wraps
        // the content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width=getResources().getDisplayMetrics().widthPixels-20;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        TextView txtquxiao=(TextView) dialog.findViewById(R.id.quxiao);

        txtquxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        TextView came=dialog.findViewById(R.id.came);
        came.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // RxPermissions emits true only when every listed permission is granted, and any
                // denial shows a toast instead. The dialog is dismissed either way.
                rxPermissions.request(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override public void accept(Boolean granted) {
                                if (granted) {
                                    // The same path that onActivityResult rebuilds for request
                                    // code 1.
                                    File out = new File("/mnt/sdcard/tupian.jpg");
                                    photograph(out);
                                } else {
                                    ToastView.showMessage(getContext(), "请允许打开摄像头权限或到设置中打开摄像头权限，并打开取存储权限");
                                }
                                dialog.dismiss();
                            }
                        });

            }
        });
        TextView sdca=dialog.findViewById(R.id.sdca);
        sdca.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // The album only needs the storage permissions; the result comes back as request
                // code 2.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override public void accept(Boolean granted) {
                                if (granted) {
                                    album();
                                } else {
                                    ToastView.showMessage(getContext(), "需要获取存储权限，请在设置中授权");
                                }
                                dialog.dismiss();
                            }
                        });

            }
        });

    }

    /**
     * Compresses to JPEG at quality 100 and Base64-encodes the bytes with the DEFAULT flag, which
     * inserts line breaks. A null bitmap or an IOException returns null. The second close in
     * finally has no effect on a ByteArrayOutputStream.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Starts the camera with EXTRA_OUTPUT set to FileProviderUtils' Uri for file, so the image
     * goes to that file. The grant flags let the camera app write through that Uri, and the result
     * arrives as request code 1.
     */
    private void photograph(File file){

        Intent intent=new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(getActivity(), file));
        startActivityForResult(intent, 1);

    }
    /**
     * Asks for any image through ACTION_PICK. The chosen Uri comes back in data as request code 2.
     */
    private void album(){
        Intent intent=new Intent();
        intent.setType("image/*");
        intent.setAction(intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 2);

    }
    /**
     * Sends the image to an external crop activity, asking for a 1:1 crop scaled to 300 by 300.
     * The JPEG is to be written to outFile rather than returned in the Intent, because return-data
     * is false. The result arrives as request code 3.
     */
    private void crop(Uri uri,File outFile){
        Intent intent=new Intent("com.android.camera.action.CROP");
        FileProviderUtils.setIntentDataAndType(getActivity(), intent, "image/*", uri, true);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        // The output is a plain file Uri, while the input Uri passes through FileProviderUtils.
        intent.putExtra("output", Uri.fromFile(outFile));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 3);
    }
}
