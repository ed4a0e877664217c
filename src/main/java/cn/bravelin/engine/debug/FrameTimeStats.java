/*
 * Subclass of c whose getters return its d and e fields multiplied by 1000 and b unchanged; d() is
 * overridden to do nothing.
 */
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
		return this.d * 1000;
	}

	public float getMaxMs()
	{
		return this.e * 1000;
	}
	
	public float getElapsedTime()
	{
		return this.b;
	}
	
	@Override
	protected void d()
	{
	}

	
	
}
