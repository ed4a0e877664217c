package cn.bravelin.engine.debug;

import org.andengine.entity.util.c;

public class FrameTimeStats extends c
{

	public FrameTimeStats()
	{
		super();
	}

	public FrameTimeStats(float pRate)
	{
		super(pRate);
	}

	public float getMinMs()
	{
		return (float) (this.d * 1000);
	}

	public float getMaxMs()
	{
		return (float) (this.e * 1000);
	}
	
	public float getElapsedTime()
	{
		return (float) (this.b);
	}
	
	@Override
	protected void d()
	{
	}

	
	
}
