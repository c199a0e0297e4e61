/*
 * Shows the entries of one purchase order, passed in through the fragment arguments, as a
 * selectable list, and lets the user ship them through a dialog form. Rows are selected one by one
 * or with a select-all control. Two buttons open the same form in two modes held in
 * batch_or_submission: one ships a single selected entry with an editable quantity, the other
 * ships every selected entry by a comma-joined id string. Confirming checks the date, quantity and
 * transport mode, then a background Task compresses the attached pictures into a multipart map and
 * calls one of two service endpoints. A successful reply triggers onRefresh, which reloads the
 * order's entries and closes the activity when none remain.
 */
package com.yh.sc_peddler.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.Page1F5Adapter2Details;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.ToSendTheGoodsBean;
import com.yh.sc_peddler.bean.TransportTypeBean;
import com.yh.sc_peddler.common.Compressor;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPublishContract;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPublishOperator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as both the swipe-refresh listener and the picture-publishing view. The one onClick serves
 * the fragment's buttons and the dialog's widgets alike, because CreateDialog registers this
 * fragment as the dialog widgets' listener.
 */
public class ToSendTheGoodsDetailsFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener,TweetPublishContract.View {
    Unbinder unbinder;
    @BindView(R.id.check_all)LinearLayout check_all;//全选
    @BindView(R.id.check_all_imageView)ImageView check_all_imageView;
    @BindView(R.id.check_all_textView)TextView check_all_textView;//全选
    @BindView(R.id.purchase_order_no)TextView purchase_order_no;//采购单号
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout mRefreshLayout;//刷新
    @BindView(R.id.recyclerview) RecyclerView mRecyclerview;//列表
    @BindView(R.id.empty) EmptyLayout emptyLayout;//空界面
    @BindView(R.id.batch_submission) LinearLayout batch_submission;//批量提交
    @BindView(R.id.submit) LinearLayout submit;//提交
    private TweetPublishContract.Operator mOperator;
    private Page1F5Adapter2Details mAdapter;
    /**
     * Recreated as an empty list each time the form dialog is built; the upload loop reads its
     * size while joining the paths of pictures already on the server.
     */
    private ArrayList<String> selected;
    /**
     * Page size handed to the footer helper when a reload comes back empty.
     */
    private static final int REQUEST_COUNT = 20;
    /**
     * Order id taken from the arguments; onRefresh requests the order's entries with it.
     */
    private long id;
    /**
     * Comma-joined ids of the selected entries, rebuilt on each press of the submit button and
     * sent by the multi-entry endpoint; rows with ids 5 and 9 give "5,9".
     */
    private StringBuilder ids=new StringBuilder();
    private String orderNo;
    private List<ToSendTheGoodsBean.PoorderentryList> records;
    /**
     * Index of the last selected row found by the batch-submission button. With exactly one
     * selection it is that row, and it feeds the default quantity and the single-entry request.
     */
    private int pos=0;

    /**
     * The widgets below belong to the dialog built by CreateDialog. They are replaced on every
     * build and stay null until the first dialog has been created.
     */
    AlertDialog.Builder builder;
    AlertDialog dialog;
    ImageView supplier_submit_shut_down;
    LinearLayout ll_delivery_date;//送货日期控件
    TextView delivery_date;//送货日期
    LinearLayout ll_number_delivery;//送货数量控件
    EditText number_delivery;//送货数量输入
    LinearLayout ll_the_mode_of_transportation;//运输方式
    AutoCompleteTextView the_mode_of_transportation;//运输方式
    EditText order_no;//订单号
    EditText original_single_information;//原单信息
    TweetPicturesPreviewer recycler_images;//图片集合
    ImageView sure_to_submit;//确定提交
    /**
     * Set only by the date picker listener, so it keeps its last accepted value across dialogs;
     * the form's empty date text forces a new pick before it is sent again.
     */
    private Date sendDate;//送货日期
    /**
     * Id of the transport mode whose name matched the typed text, set while the confirm click is
     * checked.
     */
    private long transportType;//运输方式ID
    /**
     * Filled by getTransportTypeObserver; it feeds the dropdown and the name-to-id lookup on
     * confirm.
     */
    private List<TransportTypeBean> transportTypeResult=new ArrayList<>();
    /**
     * Going by the code, 0 means the form was opened from the batch-submission button (one entry,
     * quantity shown) and 1 means it came from the submit button (all selected entries, quantity
     * hidden).
     */
    private int batch_or_submission=0;//是批量提交还是提交为0 是批量为1
    /**
     * Set to 1 after a successful submission and back to 0 when a reload returns entries; a reload
     * that comes back empty while it is 1 finishes the activity.
     */
    private int whether_to_commit=0;//是否提交了
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2_f5_details2;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the annotated fields to the view returned by the base class; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAdapter = new Page1F5Adapter2Details(mActivity);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);
        // A tap flips the row's selected flag, then all rows are counted to keep the select-all
        // control in step. None selected shows "全选" and all selected shows "取消全选". Any count in
        // between leaves the control as it was: with 3 rows and 2 selected it does not change.
        mAdapter.setOnItemClickListener(new Page1F5Adapter2Details.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mAdapter.result.get(position).isSelected()){
                    mAdapter.result.get(position).setSelected(false);
                }else {
                    mAdapter.result.get(position).setSelected(true);
                }
                    int j=0;
                    for (int i=0;i<mAdapter.result.size();i++){
                        if(mAdapter.result.get(i).isSelected()){
                            j++;
                        }
                    }
                    if(j==0){
                        check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_pre));
                        check_all_textView.setText("全选");
                    }else  if(j==mAdapter.result.size()){
                        check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_nor));
                        check_all_textView.setText("取消全选");
                    }
                mAdapter.notifyDataSetChanged();
            }
        });
        // These four views go to the shared onClick switch.
        batch_submission.setOnClickListener(this);
        submit.setOnClickListener(this);

        check_all.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
    }


    @Override
    public void initData() {
        super.initData();
        // The arguments carry the order id, its number and the serializable list of entries.
        // Without arguments, records stays null and is handed to the adapter as it is, and id
        // stays 0.
        Bundle bundle=getArguments();
        if (bundle!=null){
            id=bundle.getLong("id");
            orderNo=bundle.getString("orderNo");
            records= (List<ToSendTheGoodsBean.PoorderentryList>) bundle.getSerializable("records");
        }
        purchase_order_no.setText(orderNo);
        mAdapter.setData(records);
        mAdapter.notifyDataSetChanged();
        //获取运输方式
        RetrofitSingleton.getApiService(mActivity)
                .getTransportType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getTransportTypeObserver);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // j counts selected rows and k counts transport modes matching the typed name; both start
        // at zero on every click.
        int j=0;
        ArrayList<String> strings=new ArrayList<>();
        int k=0;
        switch (v.getId()) {
            case R.id.batch_submission://批量提交

                // Counts the selected rows; pos ends on the last selected index.
                for(int i=0;i<mAdapter.result.size();i++){if (mAdapter.result.get(i).isSelected()){j++;pos=i;}}

                // Exactly one selection opens the single-entry form, more than one shows the
                // refusal dialog, and none shows a prompt.
                if(j==1){
                    batch_or_submission=0;
                    CreateDialog();
                }else if(j>1){
                    BatchSubmissionFailedDialog();
                }else {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请先选择提交订单", Snackbar.LENGTH_SHORT).show();

                }
                break;
            case R.id.check_all://全选
                // The label text decides the direction: "全选" selects every row and switches the
                // label, any other text clears every row.
                if (check_all_textView.getText().toString().trim().equals("全选")){
                    check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_nor));
                    check_all_textView.setText("取消全选");
                    for (int i=0;i<mAdapter.result.size();i++){
                        mAdapter.result.get(i).setSelected(true);
                    }
                }else {
                    check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_pre));
                    check_all_textView.setText("全选");
                    for (int i=0;i<mAdapter.result.size();i++){
                        mAdapter.result.get(i).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.submit://提交
                // Cleared first so ids from an earlier press are not carried over; a comma goes
                // only between ids.
                ids.setLength(0);
                for (int i=0;i<mAdapter.result.size();i++){//拼接ids
                    if(mAdapter.result.get(i).isSelected()){
                        if (ids.length()>0){
                            ids.append(",");
                        }
                        ids.append(""+ mAdapter.result.get(i).getId());
                    }
                }
                // Any selection opens the form in multi-entry mode.
                if (ids.length()!=0){
                    batch_or_submission=1;
                    CreateDialog();
                }else {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请先选择提交订单", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.empty:
                onRefresh();
                break;
            case R.id.supplier_submit_shut_down://关闭
                // dialog holds whichever dialog was built last.
                dialog.dismiss();
                break;
            case  R.id.ll_delivery_date://点击送货日期
                // The picker opens at the current time; the chosen value arrives in listener.
                Date date=new Date();
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(date)
                        .build()
                        .show();
                break;
            case  R.id.ll_the_mode_of_transportation://运输方式
            case  R.id.the_mode_of_transportation://运输方式

                // The dropdown adapter is rebuilt from the transport names on every tap. If the
                // names have not loaded, the dropdown opens with whatever adapter it already had.
                if (transportTypeResult != null&&transportTypeResult.size()>0){
                    for (int i=0;i<transportTypeResult.size();i++){
                        strings.add(transportTypeResult.get(i).getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_dropdown_item_1line, strings);
                    the_mode_of_transportation.setAdapter(adapter);
                }
                the_mode_of_transportation.showDropDown();
                break;
            case  R.id.sure_to_submit://确定提交
                // Hides the keyboard that the dialog opened on order_no.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(order_no.getWindowToken(), 0);
                // The checks run in order and stop at the first failure: a chosen date, then, in
                // single-entry mode only, a quantity that parses as a double, then a transport
                // mode.
                if (delivery_date.length()==0){
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请先选择送货日期", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (batch_or_submission==0){
                    if (number_delivery.length()==0){
                        Snackbar.make(getActivity().getWindow().getDecorView(), "送货数量不能为空", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // Parsing here only tests the text; Task parses it again when building the
                        // request. "12.5" passes and "12,5" fails.
                        Double.valueOf(number_delivery.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Snackbar.make(getActivity().getWindow().getDecorView(), "送货数量格式不正确", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (the_mode_of_transportation.length()==0){
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请先选择运输方式", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed text must equal a loaded name exactly. k counts the matches and the
                // id of the last match wins, so free text that spells no name is refused.
                for (int i=0;i<transportTypeResult.size();i++){
                    if (transportTypeResult.get(i).getName().equals(the_mode_of_transportation.getText().toString().trim())){
                        k++;
                        transportType=transportTypeResult.get(i).getId();
                    }
                }
                if (k==0){
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请选择运输方式", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The form closes and a wait dialog shows before the upload; it is hidden by
                // Task's early exits or by observer.
                dialog.dismiss();
                showWaitDialog();
                new Task().start();

                break;
        }
    }
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date)
        {
            // Keeps the chosen time when it is later than one minute before now. A time 30 s in
            // the past gives 30000 < 60000 and is kept; 2 min in the past gives 120000 and is
            // refused with a toast, leaving the previous date. A future time gives a negative
            // difference and is always kept.
            Date date1=new Date();//小于一分钟可以粗略算为当前时间
            if ((date1.getTime()-date.getTime())<60000){
                String str=StringUtils.getDateString(date);
                delivery_date.setText(str);
                sendDate=date;
            }else {
                showToast("送货日期必须要在当天时间以后！");
            }


        }

        @Override
        public void onDateTimeCancel()
        {

        }
    };

    /**
     * Builds a fresh dialog and looks up every form widget again on each call, so nothing typed
     * into an earlier dialog is kept in the form.
     */
    private void CreateDialog(){
        builder=new AlertDialog.Builder(mActivity);
        View view=View.inflate(mActivity, R.layout.dialog_to_send_the_goods,null);
        builder.setView(view);
        dialog=builder.create();
        supplier_submit_shut_down= (ImageView) view.findViewById(R.id.supplier_submit_shut_down);
        ll_delivery_date= (LinearLayout) view.findViewById(R.id.ll_delivery_date);
        delivery_date= (TextView) view.findViewById(R.id.delivery_date);
        ll_number_delivery= (LinearLayout) view.findViewById(R.id.ll_number_delivery);
        number_delivery= (EditText) view.findViewById(R.id.number_delivery);
        ll_the_mode_of_transportation= (LinearLayout) view.findViewById(R.id.ll_the_mode_of_transportation);
        the_mode_of_transportation= (AutoCompleteTextView) view.findViewById(R.id.the_mode_of_transportation);
        order_no= (EditText) view.findViewById(R.id.order_no);
        original_single_information= (EditText) view.findViewById(R.id.original_single_information);
        recycler_images= (TweetPicturesPreviewer) view.findViewById(R.id.recycler_images);
        sure_to_submit= (ImageView) view.findViewById(R.id.sure_to_submit);


        // In single-entry mode the quantity defaults to the ordered amount minus the amount
        // already sent for the row at pos; 100 ordered with 40 sent fills in 60. Tapping the field
        // clears it.
        if (batch_or_submission==0){
            ll_number_delivery.setVisibility(View.VISIBLE);
            number_delivery.setText(mAdapter.result.get(pos).getFqty()-mAdapter.result.get(pos).getSendAmout()+"");

            number_delivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    number_delivery.setText("");
                }
            });
            sure_to_submit.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.batch_submission));
        }else {
            ll_number_delivery.setVisibility(View.GONE);
            sure_to_submit.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_submit_determine));
        }
        supplier_submit_shut_down.setOnClickListener(this) ;
        ll_delivery_date.setOnClickListener(this);
        ll_the_mode_of_transportation.setOnClickListener(this);
        the_mode_of_transportation.setOnClickListener(this);
        // The picture previewer is configured and emptied, so each dialog starts with no pictures.
        recycler_images.setType("complain");
        recycler_images.showDelete(true, 3, "add", null, "change");
        recycler_images.clear();
        selected = new ArrayList<String>();
        sure_to_submit.setOnClickListener(this);
        // Opens the keyboard on order_no once the dialog is on screen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(order_no, 1);
            }
        });
        dialog.show();
    }

    /**
     * Shown when the single-entry button finds more than one selected row; tapping its content
     * closes it.
     */
    private void BatchSubmissionFailedDialog(){
        builder=new AlertDialog.Builder(mActivity);
        View view=View.inflate(mActivity, R.layout.dialog_to_send_the_goods2,null);
        builder.setView(view);
        dialog=builder.create();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//去边框用到
    }

    //获取运输方式
    Observer<CommonResult2> getTransportTypeObserver = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {

            PLog.d("s", "onCompleted"); hideWaitDialog();

        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult2 result) {
            // Turns the untyped payload into TransportTypeBean items by a Gson round trip to JSON
            // and back. The items are appended to the existing list rather than replacing it.
            hideWaitDialog();
            if (result.isStatus()) {
                    Gson gson=new Gson();
                    String json =gson.toJson (result.getData());
                    List<TransportTypeBean> dataList =gson.fromJson(json, new TypeToken<List<TransportTypeBean>>(){}.getType());
                    transportTypeResult.addAll(dataList);

            } else {

                // A failed status shows the server's message, and the list stays as it was.
                Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            }

        }

    };
    /**
     * Shared by both submission endpoints. The server message is shown on every reply; on success
     * the commit flag is set and the list reloads.
     */
    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {

            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage(), Snackbar.LENGTH_SHORT).show();
            if (result.isStatus()) {
                whether_to_commit=1;
                onRefresh();
            }
        }
    };

    /**
     * This form uses no text content, so nothing is returned.
     */
    @Override
    public String getContent() {
        //获取内容
        return null;
    }

    @Override
    public void setContent(String s) {
        //更改内容
    }

    /**
     * Paths of the pictures in the dialog's previewer; Task treats a null result as no pictures.
     */
    @Override
    public String[] getImages() {
        //获取选择的图片
        return recycler_images.getPaths();
    }

    @Override
    public void setImages(String[] strings) {
        //更改图片
        recycler_images.set(strings);
    }

    @Override
    public void finish() {
        //清理界面
    }


    /**
     * The operator is created and given this view before super.onAttach, together with the
     * optional "defaultContent" argument.
     */
    @Override
    public void onAttach(Context context) {
        //绑定逻辑操作基类,必须
        mOperator = new TweetPublishOperator();
        mOperator.setDataView(this, getArguments() != null ? getArguments().getString("defaultContent") : null);
        super.onAttach(context);
    }




    @Override
    public TweetPublishContract.Operator getOperator() {
        //返回逻辑操作基类
        return mOperator;
    }





    /**
     * Runs off the main thread to compress pictures. UI work from here goes through runOnUiThread,
     * and the network call delivers its result on the main thread.
     */
    class  Task extends  Thread{
        @Override
        public void run() {
            String[] imageList = getImages();
            // Pictures are required unless the transport text is "厂家自送".
            if (!the_mode_of_transportation.getText().toString().trim().equals("厂家自送")&& imageList==null){
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideWaitDialog();
                        showToast("请至少完成一张图片");
                    }
                });
            }else {
                Map<String, RequestBody> media_list = new HashMap<>();
                ArrayList<File> files = new ArrayList<File>();
                String orurlpahts="";
                String pahts="";
                // Each path is sorted: empty ones and "default" are skipped, URLs of pictures
                // already uploaded are cut down to their server-relative part and collected in
                // orurlpahts, and local files are compressed.
                if (imageList != null) {
                    for (int i = 0; i < imageList.length; i++) {
                        String path = imageList[i];
                        if (StringUtils.isEmpty(path)) {
                            continue;
                        } else if ("default".equals(path) || StringUtils.isUrl(path)) {
                            if (StringUtils.isUrl(path)){
                                //cc_shop/uploadPhoto/587a07de-9fc9-4ea1-82fd-45300231dcf4.jpg
                                path=path.substring("http://files.example:8076/S1/".length(),path.length());
                                if (i == selected.size() - 1) {
                                    orurlpahts=orurlpahts+path;
                                }else {
                                    orurlpahts=orurlpahts+path+",";
                                }
                            }
                            continue;
                        }
                        File file = new File(path);

                        // Only the bounds are decoded, to read the size without loading pixels. A
                        // width or height of zero or less means the file is not a decodable image,
                        // and the whole task stops with a message.
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = 1;
                        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, opts);
                        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Snackbar.make(getActivity().getWindow().getDecorView(), "选择的图片有误，请删除错误图片", Snackbar.LENGTH_SHORT).show();
                                    hideWaitDialog();
                                }
                            });
                            return;
                        }
                        int wid = opts.outWidth;
                        int hit = opts.outHeight;
                           /*
                            *   按文件大小缩小尺寸：
                            *   大于3578KB缩为1/4，1024-3578KB缩为1/3，
                            *   500-1024KB缩为1/2，其余保持原图大小
                            */
                        long filelen = file.length() / 1024;
                        // filelen is in KB by integer division. A 2048 KB photo of 4000x3000 is
                        // capped at 1333x1000, one of 700 KB is halved, and 500 KB or less keeps
                        // its full size.
                        if (filelen > 3578) {
                            wid = opts.outWidth / 4;
                            hit = opts.outHeight / 4;
                        } else if (filelen > 1 * 1024 && filelen <= 3578) {
                            wid = opts.outWidth / 3;
                            hit = opts.outHeight / 3;
                        } else if (filelen > 500 && filelen <= 1 * 1024) {
                            wid = opts.outWidth / 2;
                            hit = opts.outHeight / 2;
                        }
                        // Written as JPEG at quality 60 into the public Pictures directory; a null
                        // result is dropped.
                        File mfile = new Compressor.Builder(mActivity)
                                .setMaxWidth(wid)
                                .setMaxHeight(hit)
                                .setQuality(60)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .build()
                                .compressToFile(file);

                        if (mfile!=null)
                            files.add(mfile);
                    }
                    // Each part key puts the file name into the multipart header, so the map holds
                    // one entry per distinct name, and a repeated name overwrites the earlier
                    // file.
                    for (int m = 0; m < files.size(); m++) {
                        File f = files.get(m);
                        String fname = f.getName();
                        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), f);
                        media_list.put("img\"; filename=\"" + fname, photo);

                        // New file names are joined with commas, for example "a.jpg,b.jpg".
                        if (m == files.size() - 1) {
                            pahts=pahts+f.getName();
                        } else {
                            pahts=pahts+f.getName()+",";
                        }
                    }
                    // The kept server paths follow the new names, joined by a comma only when
                    // there are new names.
                    if (StringUtils.isEmpty(pahts)){//如果新图片是空的
                        pahts=pahts+orurlpahts;
                    }else {
                        pahts=pahts+","+orurlpahts;
                    }
                }
                // The plain-text "img" part lists every picture name; with no pictures it is sent
                // as an empty string.
                RequestBody mPic = RequestBody.create(MediaType.parse("text/plain"), pahts);
                media_list.put("img", mPic);
                // Mode 0 sends the one entry at pos with the parsed quantity; mode 1 sends the
                // comma-joined ids. Both carry the date, the transport id and the two text fields.
                if (batch_or_submission==0){
                    RetrofitSingleton.getApiService(mActivity)
                            .updatePoorderStatusToBatchSend(media_list,mAdapter.result.get(pos).getId(),Double.valueOf(number_delivery.getText().toString().trim()),sendDate,transportType,order_no.getText().toString().trim(),original_single_information.getText().toString().trim())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }else {
                    RetrofitSingleton.getApiService(mActivity)
                            .updatePoorderStatusToSend(media_list,ids.toString(),sendDate,transportType,order_no.getText().toString().trim(),original_single_information.getText().toString().trim())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }

            }



        }
    }



    @Override

    public void onRefresh() {//刷新

        // Clears the rows and resets the select-all control before the request, so no stale
        // selection survives. The wait dialog stays until the observer finishes.
        if (mAdapter.result!=null){
            mAdapter.result.clear();
        }
        check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_pre));
        check_all_textView.setText("全选");
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getSupplierApprovalPoorderInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSupplierApprovalPoorderInfoObserver);
    }
    Observer<CommonResult2> getSupplierApprovalPoorderInfoObserver = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {

            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
            // Stops the swipe spinner so a failed pull can be retried.
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

        }

        @Override
        public void onNext(CommonResult2 result) {
            hideWaitDialog();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
                // The same JSON round trip gives typed entries.
                Gson gson=new Gson();
                String json =gson.toJson (result.getData());
                List<ToSendTheGoodsBean.PoorderentryList> dataList =gson.fromJson(json, new TypeToken<List<ToSendTheGoodsBean.PoorderentryList>>(){}.getType());

                // A non-empty list replaces the rows and clears the commit flag. An empty list
                // marks the footer as ended and shows the empty layout, and it closes the activity
                // when the reload followed a successful submission.
                if(dataList != null&&dataList.size()>0){
                    whether_to_commit=0;
                    if (emptyLayout!=null) emptyLayout.setVisibility(View.GONE);
                    mAdapter.setData(dataList);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                    if ((mAdapter.result == null || mAdapter.result.size() == 0) && emptyLayout != null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setErrorType(3);
                        if (whether_to_commit==1){//如果提交了刷新后为空就finish
                            mActivity.finish();
                        }
                    }
                }

        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the base view teardown.
        unbinder.unbind();
    }


}
