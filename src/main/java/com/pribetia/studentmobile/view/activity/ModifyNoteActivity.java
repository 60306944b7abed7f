/*
 * Edits the text of an existing note passed in the intent extras under "data" and submits it
 * through NoteListPresenter.modifyNote. A success callback shows a toast and finishes with
 * RESULT_OK. A failure callback only shows a toast. The back key and the back icon both ask for
 * confirmation and, if confirmed, finish with RESULT_CANCELED. The activity implements
 * INoteListView, but only the two modify callbacks have bodies; the list, delete, refresh and
 * loading callbacks are empty here.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.NoteListPresenter;
import com.pribetia.studentmobile.view.interface4view.INoteListView;

import java.util.ArrayList;

public class ModifyNoteActivity extends BaseActivity implements INoteListView {

    @BindView(R.id.back)
    ImageView ivBack;

    @BindView(R.id.submit)
    TextView tvSubmit;

    @BindView(R.id.content)
    EditText etContent;

    private NoteListPresenter noteListPresenter;
    /**
     * The initial empty bean is replaced in onCreate, before initView reads it.
     */
    private NoteListEntity.DataBean data = new NoteListEntity.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_note);
        ButterKnife.bind(this);
        // This must run before initView, which fills the editor from this note's content.
        data = (NoteListEntity.DataBean) getIntent().getExtras().getSerializable("data");
        initView();
        initEvent();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity finishes only if the user confirms in this dialog.
        new MaterialDialog.Builder(this).title("放弃修改")
                .content("确认要放弃修改这条笔记吗？").negativeText("取消").positiveText("确认").negativeColorRes(R.color.col_green)
                .positiveColorRes(R.color.col_green).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                ModifyNoteActivity.this.setResult(RESULT_CANCELED);
                ModifyNoteActivity.this.finish();
            }
        }).show();
    }

    private void initView() {
        // The presenter reports back through this activity's INoteListView callbacks, here
        // modifyNoteSuccess or modifyNoteFailed.
        noteListPresenter = new NoteListPresenter(this, this);

        etContent.setText(data.getContent());
    }


    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(ModifyNoteActivity.this).title("放弃修改")
                        .content("确认要放弃修改这条笔记吗？").negativeText("取消").positiveText("确认").negativeColorRes(R.color.col_green)
                        .positiveColorRes(R.color.col_green).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        ModifyNoteActivity.this.setResult(RESULT_CANCELED);
                        ModifyNoteActivity.this.finish();
                    }
                }).show();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks use the trimmed text and the length check comes first. For example,
                // 1001 non-blank characters are rejected, and whitespace alone fails as empty.
                if (etContent.getText().toString().trim().length() > 1000) {
                    ToastUtil.shortToast(ModifyNoteActivity.this, "笔记字数不能大于1000");
                } else if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.shortToast(ModifyNoteActivity.this, "笔记不能为空");
                } else {
                    new MaterialDialog.Builder(ModifyNoteActivity.this).title("提交修改")
                            .content("确认提交笔记吗？").negativeText("取消").positiveText("确认").negativeColorRes(R.color.col_green)
                            .positiveColorRes(R.color.col_green).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            // The trimmed text is used only for the checks; the text sent is
                            // exactly as typed. The note id comes from the bean passed in.
                            noteListPresenter.modifyNote(ModifyNoteActivity.this, data.getNoteId(), etContent.getText().toString());
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * List, delete, refresh and loading callbacks are not used on this screen and are left empty.
     */
    @Override
    public void reloadList(ArrayList<NoteListEntity.DataBean> data, int pages) {

    }

    @Override
    public void loadMore(ArrayList<NoteListEntity.DataBean> data, int pages) {

    }

    @Override
    public void deleteNoteSuccess(int position) {

    }

    @Override
    public void deleteNoteFailed() {

    }

    @Override
    public void modifyNoteSuccess() {
        ToastUtil.shortToast(ModifyNoteActivity.this, "修改成功");
        // No result data is attached, so the caller learns only that the edit succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyNoteFailed() {

        // The screen stays open with the edited text, so the user can submit again.
        ToastUtil.shortToast(ModifyNoteActivity.this, "修改失败");
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onRefreshFail() {

    }

    @Override
    public void startLoadingView() {

    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void onLoadMoreComplete() {

    }
}
