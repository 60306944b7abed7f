package ask;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.views.activity.AskQuestionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AskQuestionTest extends AskTest {

    @Test
    public void a01_askWithSubjectAndChapter() {
        loginStudent();
        AskQuestionActivity a = start(AskQuestionActivity.class, new Intent());
        a.findViewById(R.id.ll_first_item).performClick();
        tapInDialog("数学");
        a.findViewById(R.id.ll_second_item).performClick();
        tapInDialog("数学八年级上册");
        tapInDialog("第十一章 三角形");
        tapInDialog("11.2 与三角形有关的角");
        tapInDialog("确定");
        waitForText(a, "11.2 与三角形有关的角");
        ((EditText) a.findViewById(R.id.et_question_txt)).setText("外角和怎么证明？");
        a.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功");
        JsonObject d = last("doubts");
        assertEquals("外角和怎么证明？", d.get("questionContent").getAsString());
        assertEquals("2002", d.get("subjectCode").getAsString());
        assertEquals("C1-2", d.getAsJsonArray("chapters").get(0).getAsJsonObject().get("tbcCode").getAsString());
    }
}
