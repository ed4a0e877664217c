/*
 * Full-screen activity for asking customer service questions. onCreate binds the buttons and list,
 * registers for two event codes, and creates a GetList whose QuestionListCallback replaces
 * questions on the UI thread. FeedbackCallback appends each sent question the same way, and the
 * adapter reads the field on every refresh.
 */
package cn.bravelin.p1.customer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.core.EventDispatcher;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.model.api.customer.GetList;
import cn.bravelin.p2.model.vo.OQuestion;

import com.game.defense.puppetmengfactory.R;

import java.util.ArrayList;

public class CustomerServices extends Activity implements EventListener
{
	private Button sendButton,returnButton;
	ListView listView;
	
	/**
	 * Backing list for QuestionAdapter; SetQuestionsRunnable replaces it and AddQuestionRunnable
	 * appends to it, both on the UI thread.
	 */
	ArrayList<OQuestion> questions = new ArrayList<OQuestion>();
	
	/**
	 * 启动与客服聊天的活动页面
	 */
	public static void launch(){
		// Posting to AssetCache.activity lets callers on any thread open this screen.
		AssetCache.activity.runOnUiThread(new LaunchRunnable());
	}

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        //去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//去掉状态显示栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        // setContentView must come after requestWindowFeature, which Android rejects once content
        // is set.
        setContentView(R.layout.customer_services);
    	
    	sendButton = findViewById(R.id.btnSend);
    	returnButton = findViewById(R.id.btnReturn);
    	inputEdit = findViewById(R.id.input);
    	
    	sendButton.setOnClickListener(new SendClickListener(this));
    	returnButton.setOnClickListener(new ReturnClickListener(this));
    	
    	listView = findViewById(R.id.listView);
    	listView.setAdapter(new QuestionAdapter(this,this));
    	
    	// Both registrations are removed in onDestroy, so the dispatcher does not keep a finished
    	// activity.
    	EventDispatcher.addListener(101, CustomerServices.this);
    	EventDispatcher.addListener(100, CustomerServices.this);
    	new GetList(new QuestionListCallback(this));
    }

    @Override
    protected void onDestroy() {
    	EventDispatcher.removeListener(101, CustomerServices.this);
    	EventDispatcher.removeListener(100, CustomerServices.this);
    	super.onDestroy();
    }

	EditText inputEdit;
	@Override
	public void onEvent(int eventCode, Object parameter) {
		// The same network-failure message is shown for either registered code, and the parameter
		// is ignored.
		showToast("网络链接失败！");
	}
	
	/**
	 * 显示提示信息
	 * 
	 * @param info
	 */
	final void showToast(String info) {
		EngineManager.getInstance().showToast(info);
	}

}
