/*
 * Seeds a local task table for a planning schedule and then opens the main tab screen. A tap on
 * the single button first calls the database helper's delete, then shows a progress dialog and
 * starts a worker thread. The worker inserts 86 fixed rows into usertable and then calls an update
 * for each row, passing the date chosen in the date picker and that row's day count. When the
 * worker finishes it posts an empty message to a handler bound to the UI thread, which closes the
 * dialog, starts MainActivitytab and finishes this screen. The database helper, the dialog and the
 * date picker are shared between the UI thread and the worker.
 */
package com.lc.longcai;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lc.db.SqliteService;
import com.lc.longcai.hunlijie.R;
import com.woozzu.android.util.StringMatcher;

/**
 * Single-use setup screen: once seeding succeeds it finishes itself, so going back from the tab
 * screen does not return here.
 */
public class SetupActivity extends Activity {
	private ImageButton imgbtnmerry;
	private TextView textView2press;
	private DatePicker datePicker1;

	StringMatcher tools;

	/**
	 * Quoted date text rebuilt by every UpDateDate call and overwritten on the next one; its value
	 * only matters between its assignment and the update call that follows it in the same method.
	 */
	private String datess = "";

	/**
	 * Created in onCreate and then used from two threads: deletesql runs on the UI thread in the
	 * click listener, while every insert and update runs on the worker thread started by
	 * processThread.
	 */
	SqliteService sqlservice;

	/**
	 * Set in processThread before the worker starts, so it is non-null by the time the handler or
	 * onDestroy dismisses it.
	 */
	private ProgressDialog pd;

	/**
	 * A Handler built with no looper argument binds to the thread that constructs it; this field
	 * initializer runs when the activity object is created on the UI thread, so handleMessage runs
	 * there and may touch views and start activities, which the worker thread must not do itself.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The message's what value and payload are ignored; receiving any message means
			// seeding has ended.
			super.handleMessage(msg);

			// Closed before navigating away so the dialog's window does not outlive the screen
			// that owns it.
			pd.dismiss();
			Intent intent = new Intent();
			intent.setClass(SetupActivity.this, MainActivitytab.class);
			startActivity(intent);
			// Finishing removes this setup screen from the back stack, so the user lands on the
			// tab screen and cannot step back into setup.
			SetupActivity.this.finish();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain imgbtnmerry, datePicker1 and textView2press; findViewById
		// returns null for a missing id and the casts and listener call below would then fail.
		setContentView(R.layout.activity_setup);
		imgbtnmerry = (ImageButton) findViewById(R.id.imgbtnmerry);
		imgbtnmerry.setOnClickListener(new ButtonListener());

		datePicker1 = (DatePicker) findViewById(R.id.datePicker1);
		textView2press = (TextView) findViewById(R.id.textView2press);

		// Only builds the helper with this activity as its context; nothing reads or writes the
		// database until the button is tapped.
		sqlservice = new SqliteService(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen rebuilt while setup runs (turned, for example) takes its dialog with it, so
		// the window does not leak; the handler's later dismiss then does nothing.
		if (pd != null) {
			pd.dismiss();
		}
	}

	/**
	 * Starts the whole seeding sequence; the delete and the worker launch happen in that order on
	 * each tap.
	 */
	private class ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// Runs synchronously on the UI thread and finishes before processThread starts the
			// worker, so whatever it removes is gone before the fixed ids 1 to 86 are inserted
			// again.
			sqlservice.deletesql();
			processThread();


		}

	}

	/**
	 * Splits the work so the UI thread only shows the dialog while the 86 inserts and 86 updates
	 * run elsewhere; the handler is the only path back to the UI thread.
	 */
	private void processThread() {
		// The three-argument ProgressDialog.show creates a dialog that the user cannot cancel, so
		// it covers the screen until the handler dismisses it.
		pd = ProgressDialog.show(this, "请稍后", "正在初始化数据…");
		new Thread() {
			@Override
			public void run() {
				// If initdata throws, the thread ends before the message below is sent, so the
				// dialog stays up and the screen never changes.
				initdata();
				// Sent only after initdata returns, so the handler runs after every insert and
				// update has been issued.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Builds the date for one row and hands it to the helper together with the row id and its day
	 * count. It reads the picker again on each call rather than caching it, so every row gets
	 * whatever the picker shows at that moment. It is called from the worker thread inside
	 * initdata and writes datess, so the quoted value passed to updatesqlsqldate is always the one
	 * built in the same call.
	 */
	private void UpDateDate(int id, int days) {
		int year = datePicker1.getYear();
		// DatePicker.getMonth is zero-based (January is 0), and the value is passed on unchanged,
		// so any conversion to a calendar month is left to formatPickerDate.
		int month = datePicker1.getMonth();
		int day = datePicker1.getDayOfMonth();
		// The formatted text is wrapped in single quotes here, so the helper receives it with its
		// quotes already in place; for example a result of X from formatPickerDate becomes 'X'.
		datess = "'"+StringMatcher.formatPickerDate(year, month, day)+"'";

		// The days argument repeats the atimes value the row was inserted with, so the helper
		// receives the picked date together with that row's offset.
		sqlservice.updatesqlsqldate(id, datess,days);
	}

	/**
	 * Inserts the full schedule and only then updates it, so every id 1 to 86 exists before its
	 * update call. Each row stores an id, a task name in sjname, an empty aover, a numeric
	 * category in atype with its label in typename, and a day count in atimes. The atimes values
	 * never increase as the id rises: they run from 730 for id 1 down to 0 for id 86, so rows are
	 * listed from the largest count to the smallest.
	 */
	private void initdata() {
		// jhdate starts as SQLite's date(), the current date when the statement runs; atimes is
		// 365*2 = 730, the only value not based on 364*2.
		String sql1 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(1,date(),'双方父母见面商议订婚及结婚相关事宜','',15,'',365*2)";
		// Counts from here on are 364*2 minus an offset: 728 - 28 = 700 for this row, and a larger
		// offset gives a smaller count.
		String sql2 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(2,date(),'男方准备彩礼','',15,'',364*2-28)";
		String sql3 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(3,date(),'女方准备嫁妆','',15,'',364*2-38)";
		String sql4 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(4,date(),'购买订婚戒指','',7,'珠宝',364*2-68)";
		String sql5 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(5,date(),'确定订婚日期','',15,'',364*2-108)";
		String sql6 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(6,date(),'挑选订婚酒店','',13,'食品',364*2-128)";
		String sql7 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(7,date(),'选定伴郎伴娘','',15,'',364*2-128)";
		String sql8 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(8,date(),'按名单邀请亲朋好友','',10,'蜜月',364*2-138)";
		String sql9 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(9,date(),'拟定参加订婚的宾客名单','',10,'蜜月',364*2-148)";
		// The atype value here is written as the quoted text '10', unlike the unquoted numbers in
		// most rows; the same form appears in rows 25, 27, 53 and 68.
		String sql10 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(10,date(),'确定可以参加订婚仪式的宾客名单','','10','蜜月',364*2-148)";
		String sql11 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(11,date(),'确定订婚酒席数量','',13,'食品',364*2-158)";
		String sql12 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(12,date(),'确认订婚酒席价位与菜单','',13,'食品',364*2-158)";
		String sql13 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(13,date(),'选定订婚酒店并预定酒席','',13,'食品',364*2-168)";
		String sql14 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(14,date(),'举行订婚仪式','',15,'',364*2-208)";
		String sql15 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(15,date(),'婚前体检','',2,'其他',364*2-248)";
		String sql16 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(16,date(),'领结婚证','',8,'结婚证明',364*2-288)";
		String sql17 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(17,date(),'确定婚礼日期','',15,'',364*2-288)";
		String sql18 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(18,date(),'挑选婚庆公司','',4,'婚庆',364*2-318)";
		String sql19 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(19,date(),'计划婚庆用车','',4,'婚庆',364*2-318)";
		String sql20 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(20,date(),'计划婚房装饰/装修费用/计划新房装修费用与进度','',2,'其他',364*2-318)";
		String sql21 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(21,date(),'计划婚礼所需的西服、婚纱、礼服、婚鞋等费用','',6,'服装',364*2-318)";
		String sql22 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(22,date(),'计划婚礼所需购买的烟酒糖果鞭炮','',2,'其他',364*2-318)";
		String sql23 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(23,date(),'计划婚礼所需购买的装饰用品','',2,'其他',364*2-318)";
		String sql24 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(24,date(),'为外地亲友挑选宾馆','',1,'住宿',364*2-318)";
		String sql25 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(25,date(),'计划其他可能发生的费用','','15','',364*2-318)";
		String sql26 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(26,date(),'确定婚礼预算','',15,'',364*2-318)";
		String sql27 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(27,date(),'拟定参加婚礼的宾客名单','','11','邀请',364*2-368)";
		String sql28 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(28,date(),'按名单向亲朋好友发请柬(电话通知或邮寄请柬)','',11,'邀请',364*2-378)";
		String sql29 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(29,date(),'确定可以参加婚礼的宾客名单','',11,'邀请',364*2-408)";
		String sql30 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(30,date(),'选定婚礼主持人','',15,'',364*2-418)";
		String sql31 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(31,date(),'选定婚礼酒店并预订酒席','',3,'婚宴场所',364*2-428)";
		String sql32 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(32,date(),'在选定的酒店试餐','',3,'婚宴场所',364*2-428)";
		String sql33 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(33,date(),'确定酒席数量','',3,'婚宴场所',364*2-428)";
		String sql34 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(34,date(),'确定酒席价位与菜单','',3,'婚宴场所',364*2-428)";
		String sql35 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(35,date(),'选定婚庆公司','',4,'婚庆',364*2-438)";
		String sql36 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(36,date(),'协商婚庆公司提供的各项服务','',4,'婚庆',364*2-448)";
		String sql37 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(37,date(),'选定主持人司仪','',4,'婚庆',364*2-448)";
		String sql38 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(38,date(),'明确婚礼过程中的节目要求','',4,'婚庆',364*2-448)";
		String sql39 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(39,date(),'沟通婚礼场地装饰要求','',4,'婚庆',364*2-448)";
		String sql40 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(40,date(),'选定乐队','',12,'音乐',364*2-448)";
		String sql41 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(41,date(),'为外地亲友选定的宾馆预订客房','',1,'住宿',364*2-468)";
		String sql42 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(42,date(),'预订婚庆用车','',2,'其他',364*2-468)";
		String sql43 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(43,date(),'挑选影楼','',5,'摄影摄像',364*2-488)";
		String sql44 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(44,date(),'选定影楼并签署协议','',5,'摄影摄像',364*2-498)";
		String sql45 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(45,date(),'确定婚纱摄影套餐、选片数、是否提供底片、赠送多少套餐','',5,'摄影摄像',364*2-508)";
		String sql46 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(46,date(),'摄影婚纱外景','',5,'摄影摄像',364*2-518)";
		String sql47 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(47,date(),'摄影婚纱内景','',5,'摄影摄像',364*2-528)";
		String sql48 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(48,date(),'选择蜜月目的地','',9,'美容',364*2-548)";
		String sql49 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(49,date(),'选择旅行社','',9,'美容',364*2-548)";
		String sql50 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(50,date(),'预订酒店','',9,'美容',364*2-548)";
		String sql51 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(51,date(),'预订机票/火车票','',9,'美容',364*2-548)";
		String sql52 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(52,date(),'选照片','',5,'摄影摄像',364*2-588)";
		String sql53 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(53,date(),'购买家具/家用电器','','2','其他',364*2-608)";
		String sql54 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(54,date(),'取照片','',5,'摄影摄像',364*2-608)";
		String sql55 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(55,date(),'购置婚礼所需的西服、婚纱、礼服、婚鞋等','',6,'',364*2-628)";
		String sql56 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(56,date(),'购买生活用品','',2,'其他',364*2-628)";
		String sql57 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(57,date(),'购买床上用品','',2,'其他',364*2-628)";
		String sql58 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(58,date(),'购置婚礼所需的装饰用品','',2,'其他',364*2-628)";
		String sql59 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(59,date(),'购买结婚戒指','',7,'珠宝',364*2-628)";
		String sql60 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(60,date(),'清理、布置新房/婚房','',2,'其他',364*2-648)";
		// The task name ends with a tab escape, so the stored sjname includes a trailing tab
		// character.
		String sql61 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(61,date(),'购置婚礼所需的喜字、红包、喜帖等物品\t','',2,'其他',364*2-668)";
		String sql62 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(62,date(),'购置婚礼所需购买的烟酒、糖果、鞭炮、烟火','',2,'其他',364*2-688)";
		String sql63 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(63,date(),'挑选婚礼用的婚纱照','',5,'摄影摄像',364*2-698)";
		// 364*2-700 = 28; counts near the end shrink quickly, for example 20 for rows 65 and 66,
		// 16 for rows 67 to 72 and 10 for rows 73 to 75.
		String sql64 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(64,date(),'预订宵夜酒店餐厅','',13,'食品',364*2-700)";
		String sql65 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(65,date(),'与主持人/司仪沟通婚礼仪式的要求','',4,'婚庆',364*2-708)";
		String sql66 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(66,date(),'预约化妆师/发型师','',8,'结婚证明',364*2-708)";
		String sql67 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(67,date(),'确认婚礼当天的婚车安排','',4,'婚庆',364*2-712)";
		String sql68 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(68,date(),'确定婚礼当天婚车行进线路及所需时间','','4','婚庆',364*2-712)";
		String sql69 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(69,date(),'预约婚礼摄像师与摄影师','',5,'摄影摄像',364*2-712)";
		String sql70 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(70,date(),'安排摄像师与摄影师及拍摄所用车辆','',4,'婚庆',364*2-712)";
		String sql71 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(71,date(),'与化妆师/发型师沟通化妆/发型要求','',8,'结婚证明',364*2-712)";
		String sql72 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(72,date(),'确认婚礼当天的造型','',8,'结婚证明',364*2-712)";
		String sql73 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(73,date(),'选择花店','',14,'鲜花',364*2-718)";
		String sql74 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(74,date(),'预订鲜花/花束','',14,'鲜花',364*2-718)";
		String sql75 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(75,date(),'准备婚礼所需的相片/视频','',5,'摄影摄像',364*2-718)";
		String sql76 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(76,date(),'确认酒店酒席的准备情况','',3,'婚宴场所',364*2-726)";
		String sql77 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(77,date(),'确认酒店布置(包括背景布置)','',3,'婚宴场所',364*2-726)";
		String sql78 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(78,date(),'准备双方的发言','',4,'婚庆',364*2-726)";
		String sql79 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(79,date(),'确认摄影师/摄像师的日程安排','',5,'摄影摄像',364*2-726)";
		String sql80 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(80,date(),'装饰婚车','',4,'婚庆',364*2-726)";
		String sql81 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(81,date(),'试穿婚纱和礼服','',6,'服装',364*2-726)";
		String sql82 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(82,date(),'参加宵夜酒','',13,'食品',364*2-726)";
		String sql83 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(83,date(),'确认伴郎伴娘的安排','',15,'',364*2-726)";
		// 364*2-726 = 2, the smallest non-zero count, shared by rows 76 to 85.
		String sql84 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(84,date(),'烟花爆竹','',15,'',364*2-726)";
		String sql85 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(85,date(),'准备崭新的钞票与红包','',15,'',364*2-726)";
		// The final row has atimes 0, the end point that every other count is measured toward.
		String sql86 = "insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(86,date(),'举行婚礼','',15,'',0)";
		// Statements run one at a time in id order from 1 to 86; each is a separate helper call,
		// and nothing here checks a result.
		sqlservice.execSQLa(sql1);
		sqlservice.execSQLa(sql2);
		sqlservice.execSQLa(sql3);
		sqlservice.execSQLa(sql4);
		sqlservice.execSQLa(sql5);
		sqlservice.execSQLa(sql6);
		sqlservice.execSQLa(sql7);
		sqlservice.execSQLa(sql8);
		sqlservice.execSQLa(sql9);
		sqlservice.execSQLa(sql10);
		sqlservice.execSQLa(sql11);
		sqlservice.execSQLa(sql12);
		sqlservice.execSQLa(sql13);
		sqlservice.execSQLa(sql14);
		sqlservice.execSQLa(sql15);
		sqlservice.execSQLa(sql16);
		sqlservice.execSQLa(sql17);
		sqlservice.execSQLa(sql18);
		sqlservice.execSQLa(sql19);
		sqlservice.execSQLa(sql20);
		sqlservice.execSQLa(sql21);
		sqlservice.execSQLa(sql22);
		sqlservice.execSQLa(sql23);
		sqlservice.execSQLa(sql24);
		sqlservice.execSQLa(sql25);
		sqlservice.execSQLa(sql26);
		sqlservice.execSQLa(sql27);
		sqlservice.execSQLa(sql28);
		sqlservice.execSQLa(sql29);
		sqlservice.execSQLa(sql30);
		sqlservice.execSQLa(sql31);
		sqlservice.execSQLa(sql32);
		sqlservice.execSQLa(sql33);
		sqlservice.execSQLa(sql34);
		sqlservice.execSQLa(sql35);
		sqlservice.execSQLa(sql36);
		sqlservice.execSQLa(sql37);
		sqlservice.execSQLa(sql38);
		sqlservice.execSQLa(sql39);
		sqlservice.execSQLa(sql40);
		sqlservice.execSQLa(sql41);
		sqlservice.execSQLa(sql42);
		sqlservice.execSQLa(sql43);
		sqlservice.execSQLa(sql44);
		sqlservice.execSQLa(sql45);
		sqlservice.execSQLa(sql46);
		sqlservice.execSQLa(sql47);
		sqlservice.execSQLa(sql48);
		sqlservice.execSQLa(sql49);
		sqlservice.execSQLa(sql50);
		sqlservice.execSQLa(sql51);
		sqlservice.execSQLa(sql52);
		sqlservice.execSQLa(sql53);
		sqlservice.execSQLa(sql54);
		sqlservice.execSQLa(sql55);
		sqlservice.execSQLa(sql56);
		sqlservice.execSQLa(sql57);
		sqlservice.execSQLa(sql58);
		sqlservice.execSQLa(sql59);
		sqlservice.execSQLa(sql60);
		sqlservice.execSQLa(sql61);
		sqlservice.execSQLa(sql62);
		sqlservice.execSQLa(sql63);
		sqlservice.execSQLa(sql64);
		sqlservice.execSQLa(sql65);
		sqlservice.execSQLa(sql66);
		sqlservice.execSQLa(sql67);
		sqlservice.execSQLa(sql68);
		sqlservice.execSQLa(sql69);
		sqlservice.execSQLa(sql70);
		sqlservice.execSQLa(sql71);
		sqlservice.execSQLa(sql72);
		sqlservice.execSQLa(sql73);
		sqlservice.execSQLa(sql74);
		sqlservice.execSQLa(sql75);
		sqlservice.execSQLa(sql76);
		sqlservice.execSQLa(sql77);
		sqlservice.execSQLa(sql78);
		sqlservice.execSQLa(sql79);
		sqlservice.execSQLa(sql80);
		sqlservice.execSQLa(sql81);
		sqlservice.execSQLa(sql82);
		sqlservice.execSQLa(sql83);
		sqlservice.execSQLa(sql84);
		sqlservice.execSQLa(sql85);
		sqlservice.execSQLa(sql86);

		// Update calls follow in the same id order, and each passes the same day-count expression
		// its row was inserted with; for example id 2 gets 364*2-28 = 700 in both places. Changing
		// a count means editing both the insert string and the matching call here.
		UpDateDate(1, 365*2);
		UpDateDate(2, 364*2-28);
		UpDateDate(3, 364*2-38);
		UpDateDate(4, 364*2-68);
		UpDateDate(5, 364*2-108);
		UpDateDate(6, 364*2-128);
		UpDateDate(7, 364*2-128);
		UpDateDate(8, 364*2-138);
		UpDateDate(9, 364*2-148);
		UpDateDate(10, 364*2-148);
		UpDateDate(11, 364*2-158);
		UpDateDate(12, 364*2-158);
		UpDateDate(13, 364*2-168);
		UpDateDate(14, 364*2-208);
		UpDateDate(15, 364*2-248);
		UpDateDate(16, 364*2-288);
		UpDateDate(17, 364*2-288);
		UpDateDate(18, 364*2-318);
		UpDateDate(19, 364*2-318);
		UpDateDate(20, 364*2-318);
		UpDateDate(21, 364*2-318);
		UpDateDate(22, 364*2-318);
		UpDateDate(23, 364*2-318);
		UpDateDate(24, 364*2-318);
		UpDateDate(25, 364*2-318);
		UpDateDate(26, 364*2-318);
		// After nine rows sharing 410 (ids 18 to 26), the count drops to 364*2-368 = 360 for id
		// 27.
		UpDateDate(27, 364*2-368);
		UpDateDate(28, 364*2-378);
		UpDateDate(29, 364*2-408);
		UpDateDate(30, 364*2-418);
		UpDateDate(31, 364*2-428);
		UpDateDate(32, 364*2-428);
		UpDateDate(33, 364*2-428);
		UpDateDate(34, 364*2-428);
		UpDateDate(35, 364*2-438);
		UpDateDate(36, 364*2-448);
		UpDateDate(37, 364*2-448);
		UpDateDate(38, 364*2-448);
		UpDateDate(39, 364*2-448);
		UpDateDate(40, 364*2-448);
		UpDateDate(41, 364*2-468);
		UpDateDate(42, 364*2-468);
		UpDateDate(43, 364*2-488);
		UpDateDate(44, 364*2-498);
		UpDateDate(45, 364*2-508);
		UpDateDate(46, 364*2-518);
		UpDateDate(47, 364*2-528);
		// Ids 48 to 51 share 364*2-548 = 180, and the next row falls straight to 140.
		UpDateDate(48, 364*2-548);
		UpDateDate(49, 364*2-548);
		UpDateDate(50, 364*2-548);
		UpDateDate(51, 364*2-548);
		UpDateDate(52, 364*2-588);
		UpDateDate(53, 364*2-608);
		UpDateDate(54, 364*2-608);
		UpDateDate(55, 364*2-628);
		UpDateDate(56, 364*2-628);
		UpDateDate(57, 364*2-628);
		UpDateDate(58, 364*2-628);
		UpDateDate(59, 364*2-628);
		UpDateDate(60, 364*2-648);
		UpDateDate(61, 364*2-668);
		UpDateDate(62, 364*2-688);
		UpDateDate(63, 364*2-698);
		UpDateDate(64, 364*2-700);
		UpDateDate(65, 364*2-708);
		UpDateDate(66, 364*2-708);
		UpDateDate(67, 364*2-712);
		UpDateDate(68, 364*2-712);
		UpDateDate(69, 364*2-712);
		UpDateDate(70, 364*2-712);
		UpDateDate(71, 364*2-712);
		UpDateDate(72, 364*2-712);
		UpDateDate(73, 364*2-718);
		UpDateDate(74, 364*2-718);
		UpDateDate(75, 364*2-718);
		// Ids 76 to 85 all receive 364*2-726 = 2.
		UpDateDate(76, 364*2-726);
		UpDateDate(77, 364*2-726);
		UpDateDate(78, 364*2-726);
		UpDateDate(79, 364*2-726);
		UpDateDate(80, 364*2-726);
		UpDateDate(81, 364*2-726);
		UpDateDate(82, 364*2-726);
		UpDateDate(83, 364*2-726);
		UpDateDate(84, 364*2-726);
		UpDateDate(85, 364*2-726);
		// The last update gives id 86 a day count of 0; after it returns, processThread's worker
		// sends the message that ends setup.
		UpDateDate(86, 0);

	}
}
