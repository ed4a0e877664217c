/*
 * Builds a panel of label and value pairs and keeps the values current. initialize creates the
 * font, nine rows through createText, the initial memory readouts and a FrameTimeStats handed to
 * the activity. The overridden a(float) writes timing and counter values on every call and, when
 * refreshMemory is set, refreshes available and Dalvik memory about once a second. Total memory is
 * read from /proc/meminfo only once. AssetCache.activity must be set before construction.
 */
package cn.bravelin.engine.debug;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Debug;

import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.utils.LogUtil;
import cn.bravelin.engine.utils.MiscUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.andengine.entity.primitive.d;
import org.andengine.entity.text.b;
import org.andengine.entity.text.c;
import org.andengine.opengl.font.e;
import org.andengine.opengl.font.f;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.n;

public class DebugInfoPanel extends org.andengine.entity.a
{
	private e	font;

	private b	fpsText;
	private b	minText;
	private b	maxText;
	private b	timeText;
	
	private b	totalMemText;
	private b	availMemText;
	private b	dalvikText;
	private b	entityCountText;
	private b	drawCallText;

	private FrameTimeStats frameStats;
	
	private ActivityManager activityManager;
	private ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
	private boolean refreshMemory = false;
	
	private float sinceRefresh = 0;
	
	public DebugInfoPanel(){
		// This constructor leaves refreshMemory false, so the memory values keep their initial
		// readings.
		initialize();
	}
	
	public DebugInfoPanel(float pX, float pY, boolean refreshMemory)
	{
		super(pX, pY);
		this.refreshMemory = refreshMemory;
		initialize();
	}
	
	private void initialize()
	{
		BaseGameActivity act = AssetCache.activity;

		/* Create the bg. */
		d bg = new d(0, 0, 128, 280, act.p());
		bg.a(0, 0, 0);
		bg.e(0.5f);
		this.c(bg);

		/* 创建文字 */
		int rgb = MiscUtil.parseHexColor("#ff0000");
		// The net effect subtracts 0x1000000; for any value below that, the result is the same RGB
		// with the top byte 0xFF, e.g. 0xff0000 becomes 0xFFFF0000, which is fully opaque in
		// Android's ARGB layout.
		int color = rgb - 0x00ffffff - 1;
		Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		this.font = f.a(act.r(), act.q(), 256, 128, tf, 20, true,	color);
		this.font.i();
		
		
		// createText passes this.font, so the font must be assigned above first. Rows sit 30 units
		// apart from y 10 to 250, with labels at x 10 and values at x 60.
		this.timeText = this.createText("time:", 		10, 10, "", 	60, 10);
		
		this.fpsText = this.createText("fps:", 			10, 40, "", 	60, 40);
		this.minText = this.createText("min:", 			10, 70, "", 	60, 70);
		this.maxText = this.createText("max:", 			10, 100, "", 	60, 100);
		
		this.totalMemText = this.createText("ttm:", 	10, 130, "", 	60, 130);
		this.availMemText = this.createText("avm:", 	10, 160, "", 	60, 160);
		this.dalvikText = this.createText("mym:", 		10, 190, "",	60, 190);

		this.entityCountText = this.createText("edc:", 	10, 220, "", 	60, 220);
		
		this.drawCallText = this.createText("dc:", 	10, 250, "", 		60, 250);

		// Must be assigned before getAvailableMemoryMb runs below, since that method reads
		// this.activityManager.
		activityManager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
		this.totalMemText.a(this.getTotalMemoryMb(act) + "m");
		this.availMemText.a(this.getAvailableMemoryMb(act) + "m");
		this.dalvikText.a(this.getDalvikPrivateDirty() + "k");
		
		this.frameStats = new FrameTimeStats();
		// a(float) reads frameStats on every call, so it has to exist by the end of construction.
		AssetCache.activity.l().a(this.frameStats);
	}

	private b createText(String key, float keyX, float keyY, String value, float valX, float valY) {

		BaseGameActivity act = AssetCache.activity;
		
		n align = n.LEFT;
		b keyText = new b(keyX, keyY, this.font, key, 50,new c(align), act.p());
		this.c(keyText);

		b valueText = new b(valX, valY, this.font, value, 50, new c(align), act.p());
		this.c(valueText);
		
		return (valueText);
	}

	@Override
	protected void a(float pSecondsElapsed)
	{
		super.a(pSecondsElapsed);
		
		this.timeText.a(Integer.toString((int)this.frameStats.getElapsedTime()));
		this.fpsText.a(Integer.toString((int)this.frameStats.e()));
		this.minText.a(Integer.toString((int)this.frameStats.getMinMs()));
		this.maxText.a(Integer.toString((int)this.frameStats.getMaxMs()));
		this.entityCountText.a(Integer.toString(org.andengine.entity.a.U));
		this.drawCallText.a(Integer.toString(org.andengine.opengl.vbo.f.t));
		
		if(this.refreshMemory){
			this.sinceRefresh += pSecondsElapsed;
			// Seconds accumulate across calls and reset to 0 rather than carrying the excess: with
			// steps of 0.4 the sum reaches 1.2 on the third call, triggering a refresh.
			if(this.sinceRefresh>=1){
				this.availMemText.a(this.getAvailableMemoryMb(AssetCache.activity) + "m");
				this.dalvikText.a(this.getDalvikPrivateDirty() + "k");
				this.sinceRefresh = 0;
			}
		}	
	}

	private long getAvailableMemoryMb(Context pContext)
	{
	    this.activityManager.getMemoryInfo(this.memoryInfo);
	    // 0x100000 is 1,048,576 bytes per MB, and integer division truncates, so 1,572,864 bytes
	    // show as 1.
	    return this.memoryInfo.availMem / 0x100000L;
	}

	private long getTotalMemoryMb(Context pCtx)
	{
		long totalBytes = 0;
	    try 
	    {
	        FileReader fr = new FileReader("/proc/meminfo");
	        BufferedReader br = new BufferedReader(fr, 8192);
	        String line = br.readLine();
	        // For a line such as "MemTotal: 2048000 kB", fields[1] is "2048000"; multiplying by
	        // 1024L in long arithmetic gives 2,097,152,000 bytes, and the return divides that to
	        // 2000 MB.
	        String[] fields = line.split("\\s+");
	        int listcount = fields.length;
	        for (int i = 0; i < listcount; i++) {
	        	LogUtil.log("BaseVo::"+line + fields[i] + "\t");
	        }
	        // MemTotal is given in kB
	        totalBytes = Integer.valueOf(fields[1]).intValue() * 1024L;
	        br.close();
	    }
	    catch (IOException e) 
	    {
	    }
	    
	    // Stays 0 when the file cannot be read.
	    return (totalBytes / 0x100000L);
	}
	
	public static long getDalvikPrivateDirty(){
		Debug.MemoryInfo info = new Debug.MemoryInfo();
		Debug.getMemoryInfo(info);
		// Android reports this value in kilobytes, matching the "k" suffix on the panel.
		return info.dalvikPrivateDirty;
	}
}
