/*
 * Lets the user pick a date and, after confirming it in a dialog, rebuilds the usertable checklist
 * of 86 wedding-planning tasks. The confirm button opens an AlertDialog. Its 确定 choice creates the
 * SqliteService, clears the data through deletesql and calls processThread, which shows a progress
 * dialog and runs initdata on a worker thread. initdata inserts every task row with a fixed id and
 * day count, then calls UpDateDate once per id to attach the picked date. When the worker finishes
 * it posts a message to handler, which dismisses the progress dialog and reports completion. The
 * sqlservice, pd and views fields are shared across these steps.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lc.db.SqliteService;
import com.lc.longcai.hunlijie.R;
import com.woozzu.android.util.StringMatcher;

/**
 *时间设定界面
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class setdateActivity extends Fragment {
	// Root view inflated in onCreateView. The confirm dialog, the completion dialog and
	// SqliteService all take their Context from it, so they work only after onCreateView has run.
	private View views;
	private ImageButton imgbtnmerry;
	// Read again on each UpDateDate call, so the date on the picker while initdata runs is the one
	// applied to every row.
	private DatePicker datePicker1;
	// Created in processThread and dismissed in handler, so the two share it across the worker
	// thread's lifetime.
	private ProgressDialog pd;
	// Holds the quoted date string from the latest UpDateDate call; each call overwrites it before
	// passing it on.
	private String datess = "";
	private TextView textView2press;
	// Null until the 确定 branch of listener assigns it. initdata and UpDateDate dereference it, so
	// they must be reached only after that assignment, which the call order in listener ensures.
	SqliteService sqlservice;
	// Context passed to the constructor; only processThread uses it, for the ProgressDialog.
	private Context context;
	StringMatcher tools;
 
	// Keeps the caller's Context for the progress dialog; the other dialogs use the inflated
	// view's context instead.
	public setdateActivity(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned first because the lookups below, the button's dialog and the handler's dialog
        // all read views.
        this.views = inflater.inflate(R.layout.setdate, null);
        imgbtnmerry = (ImageButton) views.findViewById(R.id.imgbtnmerry);
        // A click only opens a confirmation dialog; no data changes until the user chooses 确定
        // there.
        imgbtnmerry.setOnClickListener(new ButtonListener());
 		datePicker1 = (DatePicker) views.findViewById(R.id.datePicker1);
 		textView2press = (TextView) views.findViewById(R.id.textView2press);
		setdate();			
		return views;
	}

	private void setdate()	{
	}


	// Reads the picker's year, zero-based month and day, formats them with
	// StringMatcher.formatPickerDate and passes the result, the row id and the day count to
	// updatesqlsqldate. For example, with the picker on its fourth month getMonth returns 3, and
	// any shift to a one-based month is left to formatPickerDate. Called once per row from
	// initdata on the worker thread.
	private void UpDateDate(int id,int days)	{	
		int year=datePicker1.getYear();
        int month=datePicker1.getMonth();
        int day=datePicker1.getDayOfMonth();
        // The single quotes give the text the form of an SQL string literal, and they are part of
        // the value sent to updatesqlsqldate.
        datess = "'"+StringMatcher.formatPickerDate(year, month, day)+"'";
		sqlservice.updatesqlsqldate(id,datess,days); 
	}
	// Builds a new confirmation dialog on every click of the date confirm button.
	private class ButtonListener implements View.OnClickListener {//日期确认按钮监听
		@Override
		public void onClick(View v) {
 			// Uses the inflated view's context, so it shares the Context of the fragment's view.
 			AlertDialog confirmDialog = new AlertDialog.Builder(views.getContext()).create();
			confirmDialog.setTitle("温馨提示");	
 			confirmDialog.setMessage("确定选择日期了吗?");
			// setButton2 fills the negative slot, so 确定 reports BUTTON_NEGATIVE to listener.
			// setButton on the next line fills the positive slot, so 重选 falls to the default
			// branch and only closes the dialog, leaving the picker free for another choice.
			confirmDialog.setButton2("确定", listener);
			confirmDialog.setButton("重选", listener);		
			// show() returns at once; all further work happens in listener when a button is
			// pressed.
			confirmDialog.show();
					
		}
	 }	
	/** 监听对话框里面的button点击事件 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		// One listener serves both buttons, so it branches on which, and only BUTTON_NEGATIVE
		// starts any work.
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_NEGATIVE:// "确定"按钮（第二个按钮）：清空并重新生成数据
				// A fresh SqliteService is created on every confirmation and replaces any earlier
				// one. It must be assigned before processThread, because initdata and UpDateDate
				// use it.
				sqlservice=new SqliteService(views.getContext());
 				// Runs on the UI thread and returns before the worker thread starts, so the
 				// clearing always comes before the re-inserts of ids 1 to 86.
 				sqlservice.deletesql();
				processThread();			
 				break;
			default:
				break;
			}
		}
	};
	// Shows a progress dialog, then runs initdata off the UI thread so the 86 inserts and 86
	// updates do not hold up the screen. The message sent at the end is what closes the dialog.
	private void processThread( ){		
		pd = ProgressDialog.show(context, "请稍后", "正在初始化数据…");
		// The anonymous Thread is started and not kept, so nothing can join or cancel it, and the
		// handler message is the only completion signal.
		new Thread() {
			@Override
			public void run() {
				initdata();
				// Sent only after initdata returns, so handler sees it after all inserts and
				// updates. If initdata throws, no message is sent and the progress dialog stays
				// open.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
   // Writes the task list in two passes: first all 86 inserts, then one UpDateDate per id.
   private void initdata()	{
	   // Each row gets a fixed id, jhdate set by SQLite's date() to the current date at insert
	   // time, an empty aover, an atype code with its typename label, and an atimes day count. For
	   // example row 1 carries 730 and row 86, 举行婚礼, carries 0, and atimes never increases as the
	   // id rises.
	   String sql1="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(1,date(),'双方父母见面商议订婚及结婚相关事宜','',15,'',730)";
	   String sql2="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(2,date(),'男方准备彩礼','',15,'',700)";
	   String sql3="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(3,date(),'女方准备嫁妆','',15,'',690)";
	   String sql4="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(4,date(),'购买订婚戒指','',7,'珠宝',660)";
	   String sql5="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(5,date(),'确定订婚日期','',15,'',620)";
	   String sql6="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(6,date(),'挑选订婚酒店','',13,'食品',600)";
	   String sql7="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(7,date(),'选定伴郎伴娘','',15,'',600)";
	   String sql8="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(8,date(),'按名单邀请亲朋好友','',10,'蜜月',590)";
	   String sql9="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(9,date(),'拟定参加订婚的宾客名单','',10,'蜜月',580)";
	   String sql10="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(10,date(),'确定可以参加订婚仪式的宾客名单','','10','蜜月',580)";
	   String sql11="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(11,date(),'确定订婚酒席数量','',13,'食品',570)";
	   String sql12="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(12,date(),'确认订婚酒席价位与菜单','',13,'食品',570)";
	   String sql13="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(13,date(),'选定订婚酒店并预定酒席','',13,'食品',560)";
	   String sql14="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(14,date(),'举行订婚仪式','',15,'',520)";
	   String sql15="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(15,date(),'婚前体检','',2,'其他',480)";
	   String sql16="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(16,date(),'领结婚证','',8,'结婚证明',440)";
	   String sql17="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(17,date(),'确定婚礼日期','',15,'',440)";
	   String sql18="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(18,date(),'挑选婚庆公司','',4,'婚庆',410)";
	   String sql19="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(19,date(),'计划婚庆用车','',4,'婚庆',410)";
	   String sql20="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(20,date(),'计划婚房装饰/装修费用/计划新房装修费用与进度','',2,'其他',410)";
	   String sql21="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(21,date(),'计划婚礼所需的西服、婚纱、礼服、婚鞋等费用','',6,'服装',410)";
	   String sql22="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(22,date(),'计划婚礼所需购买的烟酒糖果鞭炮','',2,'其他',410)";
	   String sql23="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(23,date(),'计划婚礼所需购买的装饰用品','',2,'其他',410)";
	   String sql24="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(24,date(),'为外地亲友挑选宾馆','',1,'住宿',410)";
	   String sql25="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(25,date(),'计划其他可能发生的费用','','15','',410)";
	   String sql26="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(26,date(),'确定婚礼预算','',15,'',410)";
	   String sql27="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(27,date(),'拟定参加婚礼的宾客名单','','11','邀请',360)";
	   String sql28="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(28,date(),'按名单向亲朋好友发请柬(电话通知或邮寄请柬)','',11,'邀请',350)";
	   String sql29="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(29,date(),'确定可以参加婚礼的宾客名单','',11,'邀请',320)";
	   String sql30="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(30,date(),'选定婚礼主持人','',15,'',310)";
	   String sql31="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(31,date(),'选定婚礼酒店并预订酒席','',3,'婚宴场所',300)";
	   String sql32="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(32,date(),'在选定的酒店试餐','',3,'婚宴场所',300)";
	   String sql33="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(33,date(),'确定酒席数量','',3,'婚宴场所',300)";
	   String sql34="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(34,date(),'确定酒席价位与菜单','',3,'婚宴场所',300)";
	   String sql35="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(35,date(),'选定婚庆公司','',4,'婚庆',290)";
	   String sql36="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(36,date(),'协商婚庆公司提供的各项服务','',4,'婚庆',280)";
	   String sql37="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(37,date(),'选定主持人司仪','',4,'婚庆',280)";
	   String sql38="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(38,date(),'明确婚礼过程中的节目要求','',4,'婚庆',280)";
	   String sql39="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(39,date(),'沟通婚礼场地装饰要求','',4,'婚庆',280)";
	   String sql40="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(40,date(),'选定乐队','',12,'音乐',280)";
	   String sql41="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(41,date(),'为外地亲友选定的宾馆预订客房','',1,'住宿',260)";
	   String sql42="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(42,date(),'预订婚庆用车','',2,'其他',260)";
	   String sql43="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(43,date(),'挑选影楼','',5,'摄影摄像',240)";
	   String sql44="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(44,date(),'选定影楼并签署协议','',5,'摄影摄像',230)";
	   String sql45="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(45,date(),'确定婚纱摄影套餐、选片数、是否提供底片、赠送多少套餐','',5,'摄影摄像',220)";
	   String sql46="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(46,date(),'摄影婚纱外景','',5,'摄影摄像',210)";
	   String sql47="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(47,date(),'摄影婚纱内景','',5,'摄影摄像',200)";
	   String sql48="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(48,date(),'选择蜜月目的地','',9,'美容',180)";
	   String sql49="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(49,date(),'选择旅行社','',9,'美容',180)";
	   String sql50="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(50,date(),'预订酒店','',9,'美容',180)";
	   String sql51="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(51,date(),'预订机票/火车票','',9,'美容',180)";
	   String sql52="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(52,date(),'选照片','',5,'摄影摄像',140)";
	   String sql53="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(53,date(),'购买家具/家用电器','','2','其他',120)";
	   String sql54="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(54,date(),'取照片','',5,'摄影摄像',120)";
	   String sql55="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(55,date(),'购置婚礼所需的西服、婚纱、礼服、婚鞋等','',6,'',100)";
	   String sql56="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(56,date(),'购买生活用品','',2,'其他',100)";
	   String sql57="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(57,date(),'购买床上用品','',2,'其他',100)";
	   String sql58="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(58,date(),'购置婚礼所需的装饰用品','',2,'其他',100)";
	   String sql59="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(59,date(),'购买结婚戒指','',7,'珠宝',100)";
	   String sql60="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(60,date(),'清理、布置新房/婚房','',2,'其他',80)";
	   String sql61="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(61,date(),'购置婚礼所需的喜字、红包、喜帖等物品\t','',2,'其他',60)";
	   String sql62="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(62,date(),'购置婚礼所需购买的烟酒、糖果、鞭炮、烟火','',2,'其他',40)";
	   String sql63="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(63,date(),'挑选婚礼用的婚纱照','',5,'摄影摄像',30)";
	   String sql64="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(64,date(),'预订宵夜酒店餐厅','',13,'食品',28)";
	   String sql65="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(65,date(),'与主持人/司仪沟通婚礼仪式的要求','',4,'婚庆',20)";
	   String sql66="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(66,date(),'预约化妆师/发型师','',8,'结婚证明',20)";
	   String sql67="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(67,date(),'确认婚礼当天的婚车安排','',4,'婚庆',16)";
	   String sql68="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(68,date(),'确定婚礼当天婚车行进线路及所需时间','','4','婚庆',16)";
	   String sql69="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(69,date(),'预约婚礼摄像师与摄影师','',5,'摄影摄像',16)";
	   String sql70="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(70,date(),'安排摄像师与摄影师及拍摄所用车辆','',4,'婚庆',16)";
	   String sql71="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(71,date(),'与化妆师/发型师沟通化妆/发型要求','',8,'结婚证明',16)";
	   String sql72="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(72,date(),'确认婚礼当天的造型','',8,'结婚证明',16)";
	   String sql73="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(73,date(),'选择花店','',14,'鲜花',10)";
	   String sql74="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(74,date(),'预订鲜花/花束','',14,'鲜花',10)";
	   String sql75="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(75,date(),'准备婚礼所需的相片/视频','',5,'摄影摄像',10)";
	   String sql76="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(76,date(),'确认酒店酒席的准备情况','',3,'婚宴场所',2)";
	   String sql77="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(77,date(),'确认酒店布置(包括背景布置)','',3,'婚宴场所',2)";
	   String sql78="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(78,date(),'准备双方的发言','',4,'婚庆',2)";
	   String sql79="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(79,date(),'确认摄影师/摄像师的日程安排','',5,'摄影摄像',2)";
	   String sql80="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(80,date(),'装饰婚车','',4,'婚庆',2)";
	   String sql81="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(81,date(),'试穿婚纱和礼服','',6,'服装',2)";
	   String sql82="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(82,date(),'参加宵夜酒','',13,'食品',2)";
	   String sql83="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(83,date(),'确认伴郎伴娘的安排','',15,'',2)";
	   String sql84="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(84,date(),'烟花爆竹','',15,'',2)";
	   String sql85="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(85,date(),'准备崭新的钞票与红包','',15,'',2)";
	   String sql86="insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(86,date(),'举行婚礼','',15,'',0)";
	   // Inserts run in id order before any update, because each UpDateDate call targets a row by
	   // id and that row must already exist.
	   sqlservice.execSQLa(sql1);//执行添加数据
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
	   // Each call repeats the atimes value of the row with the same id, such as id 1 with 730 and
	   // id 64 with 28, so both lists must change together when a task is added, removed or given
	   // a new day count.
	   UpDateDate(1,730);	   	
	   UpDateDate(2,700);
	   UpDateDate(3,690);
	   UpDateDate(4,660);
	   UpDateDate(5,620);
	   UpDateDate(6,600);
	   UpDateDate(7,600);
	   UpDateDate(8,590);
	   UpDateDate(9,580);
	   UpDateDate(10,580);
	   UpDateDate(11,570);
	   UpDateDate(12,570);
	   UpDateDate(13,560);
	   UpDateDate(14,520);
	   UpDateDate(15,480);
	   UpDateDate(16,440);
	   UpDateDate(17,440);
	   UpDateDate(18,410);
	   UpDateDate(19,410);
	   UpDateDate(20,410);
	   UpDateDate(21,410);
	   UpDateDate(22,410);
	   UpDateDate(23,410);
	   UpDateDate(24,410);
	   UpDateDate(25,410);
	   UpDateDate(26,410);
	   UpDateDate(27,360);
	   UpDateDate(28,350);
	   UpDateDate(29,320);
	   UpDateDate(30,310);
	   UpDateDate(31,300);
	   UpDateDate(32,300);
	   UpDateDate(33,300);
	   UpDateDate(34,300);
	   UpDateDate(35,290);
	   UpDateDate(36,280);
	   UpDateDate(37,280);
	   UpDateDate(38,280);
	   UpDateDate(39,280);
	   UpDateDate(40,280);
	   UpDateDate(41,260);
	   UpDateDate(42,260);
	   UpDateDate(43,240);
	   UpDateDate(44,230);
	   UpDateDate(45,220);
	   UpDateDate(46,210);
	   UpDateDate(47,200);
	   UpDateDate(48,180);
	   UpDateDate(49,180);
	   UpDateDate(50,180);
	   UpDateDate(51,180);
	   UpDateDate(52,140);
	   UpDateDate(53,120);
	   UpDateDate(54,120);
	   UpDateDate(55,100);
	   UpDateDate(56,100);
	   UpDateDate(57,100);
	   UpDateDate(58,100);
	   UpDateDate(59,100);
	   UpDateDate(60,80);
	   UpDateDate(61,60);
	   UpDateDate(62,40);
	   UpDateDate(63,30);
	   UpDateDate(64,28);
	   UpDateDate(65,20);
	   UpDateDate(66,20);
	   UpDateDate(67,16);
	   UpDateDate(68,16);
	   UpDateDate(69,16);
	   UpDateDate(70,16);
	   UpDateDate(71,16);
	   UpDateDate(72,16);
	   UpDateDate(73,10);
	   UpDateDate(74,10);
	   UpDateDate(75,10);
	   UpDateDate(76,2);
	   UpDateDate(77,2);
	   UpDateDate(78,2);
	   UpDateDate(79,2);
	   UpDateDate(80,2);
	   UpDateDate(81,2);
	   UpDateDate(82,2);
	   UpDateDate(83,2);
	   UpDateDate(84,2);
	   UpDateDate(85,2);
	   // Last update, for the row whose atimes is 0; once it returns, the worker thread posts the
	   // completion message.
	   UpDateDate(86,0);
	}


   	// Created by the no-argument constructor while the fragment is being constructed, so it binds
   	// to the Looper of the constructing thread and runs handleMessage there, not on the worker
   	// thread.
   	private Handler handler  = new Handler()
	   {
		// Ignores msg.what: any message dismisses pd and shows the completion dialog.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		 
 			// pd is non-null here because the only message comes from the thread that
 			// processThread starts after assigning pd.
 			pd.dismiss();
			new AlertDialog.Builder(views.getContext())
			.setTitle("友情提示")
			.setMessage("设置完成！")
			.setPositiveButton("好,知道了,谢谢!", null).show();
 		}
	}; 	 
	
}
