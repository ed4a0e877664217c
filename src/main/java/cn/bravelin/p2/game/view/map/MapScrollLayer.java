package cn.bravelin.p2.game.view.map;

import android.view.VelocityTracker;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetCache;
import cn.bravelin.engine.ui.UIElement;

import org.andengine.entity.modifier.x;
import org.andengine.entity.scene.d;
import org.andengine.input.touch.a;
import org.andengine.util.modifier.ease.r;

/**
 * 地图水平滚动容器。
 *
 * <p>子节点放在 {@link #content} 容器中，拖拽时整体平移该容器，松手后按速度做惯性滚动。
 * 透明的 {@link #touchArea} 放在 content 的最底层，用于触摸命中测试。</p>
 *
 * <p>触摸状态：{@code stateIdle → statePressed → stateDragging}。
 * 横向位移超过 20 像素才进入拖拽状态；拖拽状态下抬起时启动惯性滚动，
 * 并返回 {@code true} 吞掉该事件。</p>
 */
public class MapScrollLayer extends UIElement implements d {
	// ---- 配置 ----
	/** 设置到触摸区域，并参与左侧滚动边界计算 */
	protected float contentWidth;
	/** 设置到触摸区域 */
	protected float contentHeight;
	/** 参与左侧滚动边界计算 */
	protected float viewWidth;
	/** （当前未使用） */
	protected float viewHeight;
	/** 拖拽时左右两侧允许越过边界的余量 */
	protected float edgeMargin;
	/** （当前未使用） */
	protected float startSpeed;
	/** VelocityTracker.computeCurrentVelocity 的最大速度 */
	protected float maxVelocity;
	/** （当前未使用） */
	protected float endSpeed;
	/** 惯性系数，决定惯性动画时长与滑动距离 */
	protected float decay;

	// ---- 分层节点 ----
	/** 透明触摸区域，用于命中测试 */
	protected org.andengine.entity.primitive.d touchArea;
	/** 所有真实子节点放置于此容器中，拖拽会平移整个容器 */
	protected UIElement content;

	// ---- 触摸状态机 ----
	private final int stateIdle = 0;
	/**
	 * Pressed still moves the content; only Dragging makes release fling and consume the event.
	 */
	private final int statePressed = 1;
	private final int stateDragging = 2;
	private int touchState = stateIdle;

	// ---- 惯性速度追踪器 ----
	protected VelocityTracker velocityTracker;

	/** 按下时触摸点的 X 坐标 */
	private float touchStartX;
	/** 按下时内容容器的 X 坐标 */
	private float scrollStartX;

	public MapScrollLayer() {
		content = new UIElement();
		c(content);

		// 透明触摸区域，尺寸在 configure 中设置
		touchArea = new org.andengine.entity.primitive.d(0, 0, 0, 0, AssetCache.activity.p());
		touchArea.e(0.2f);
		touchArea.a(1.0f, 0, 0);
		// 放在内容容器的最底层
		content.a(0, touchArea);
	}

	/** 在 scene 上重新注册本触摸区域（先注销以免重复） */
	protected void registerListeners() {
		// Removes before adding, so calling this again does not add the layer twice.
		EngineManager.getInstance().getScene().b(this);
		EngineManager.getInstance().getScene().a(this);
	}

	// ================================================================
	// 配置
	// ================================================================

	/**
	 * 以默认惯性参数配置滚动（maxVelocity 为 1000，decay 为 2）。
	 */
	public void setHorizontalBounds(float contentWidth, float contentHeight, float viewWidth, float viewHeight) {
		// edgeMargin 0 makes the drag bounds equal the fling bounds.
		configure(contentWidth, contentHeight, viewWidth, viewHeight, 0, 0, 1000, 0, 2);
	}

	/**
	 * 参数同 {@link #setHorizontalBounds}，但 maxVelocity 为 0、endSpeed 为 1000。
	 */
	public void setVerticalBounds(float contentWidth, float contentHeight, float viewWidth, float viewHeight) {
		// With maxVelocity 0, computeCurrentVelocity clamps speed to 0, so release only eases the
		// content back inside its bounds.
		configure(contentWidth, contentHeight, viewWidth, viewHeight, 0, 0, 0, 1000, 2);
	}

	/**
	 * 设置全部滚动参数，并把前两个参数应用到触摸区域。
	 */
	public void configure(float contentWidth, float contentHeight, float viewWidth,
						  float viewHeight, float edgeMargin, float startSpeed,
						  float maxVelocity, float endSpeed, float decay) {
		// 存储配置
		this.contentWidth = contentWidth;
		// Changing these does not move the content. The new bounds apply from the next drag or
		// fling.
		this.contentHeight = contentHeight;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.edgeMargin = edgeMargin;
		this.startSpeed = startSpeed;
		this.maxVelocity = maxVelocity;
		this.endSpeed = endSpeed;
		this.decay = decay;
		// 调整触摸区域
		touchArea.b_(contentWidth);
		touchArea.b(contentHeight);
	}

	/**
	 * 设置内容容器的 X 坐标。
	 */
	protected void setContentX(float x) {
		content.f(x);
	}

	/** 触摸区域命中测试，委托给 touchArea */
	@Override
	public boolean a(float x, float y) {
		return touchArea.a(x, y);
	}

	/**
	 * 触摸状态机处理器。
	 *
	 * 拖拽后抬起时返回 {@code true}，吞掉该事件。
	 */
	@Override
	public boolean a(a event, float localX, float localY) {
		// Runs before the switch, so the down event is recorded too and the tracker exists
		// whenever fling runs.
		trackVelocity(event);
		boolean consumed = false;
		switch (event.e()) {
			case 0: // 按下：追踪这次点击
				touchState = statePressed;
				touchStartX = event.b();
				// Drag positions are computed from these two values and not from the last move.
				scrollStartX = content.w();
				// 移动开始前停止任何惯性移动
				content.ac();
				break;

			case 4: // 移出
			case 1: // 抬起
			case 3: { // 取消
				// A tap under 20 pixels leaves the event unconsumed so icons below still get it.
				if (touchState == stateDragging) {
					// 此次是拖拽 → 触发惯性
					fling();
					consumed = true;  // 吞掉事件
				} else {
					// 这次只是点击（无拖拽）→ 清理
					releaseVelocityTracker();
				}
				touchState = stateIdle;
				break;
			}

			case 2: { // 移动：如果距离已移动，提升状态为拖拽
				if (touchState == statePressed) {
					float delta = event.b() - touchStartX;
					if (Math.abs(delta) > 20.0f) {
						touchState = stateDragging;
					}
				}
				if (touchState != stateIdle) {
					// Follows the finger from the down point. For example, down at 100 with
					// content at -300, then a move to 115, gives -285.
					scrollTo(scrollStartX + event.b() - touchStartX, 0.0f);
				}
				break;
			}
		}
		return consumed;
	}

	/**
	 * 带边界约束的内容滚动，只移动 X；第二个参数未使用。
	 *
	 * @param x 目标内容 X 坐标
	 * @param y 未使用
	 */
	public void scrollTo(float x, float y){
		// 左侧边界
		float minX = -contentWidth + viewWidth - edgeMargin;

		// 右侧边界
		float maxX = 0f + edgeMargin;

		// 约束边界
		if (x < minX){
			// For example, contentWidth 4800, viewWidth 960 and margin 0 give x in [-3840, 0].
			x = minX;
		}
		if (x > maxX){
			x = maxX;
		}

		// 移动容器
		content.f(x);
	}

	// ================================================================
	// VelocityTracker 辅助
	// ================================================================

	/**
	 * 延迟创建速度追踪器，加入本次事件并计算当前速度（像素/秒）。
	 */
	private void trackVelocity(a event) {
		// The tracker is created lazily and recycled after each gesture, so each gesture starts
		// with a new one.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event.k());
		velocityTracker.computeCurrentVelocity(1000, maxVelocity);
	}

	/**
	 * 根据松手时的速度计算最终位置并启动惯性移动。
	 *
	 * 估算公式: {@code distance ≈ velocity * duration * 0.5}，
	 * 目标在 {@code [-contentWidth + viewWidth, 0]} 范围内约束。
	 */
	private void fling() {
		// (1) 获取速度，判断时长
		float velX = velocityTracker.getXVelocity();
		// For example, velX 800 and decay 2 give ratio 0.8, duration 1.6 and a travel of
		// 800*1.6*0.5 = 640.
		float speedRatio = Math.abs(velX / 1000.0f);
		float duration = speedRatio * decay;

		float currentX = content.w();
		r ease = r.a();

		// (2) 推断目标 = current + vel * duration * 0.5
		float targetX = currentX + velX * duration * 0.5f;

		// (3) 约束边界 [-contentWidth + viewWidth, 0]
		float minX = -contentWidth + viewWidth;
		// Unlike scrollTo, edgeMargin is not added, so a release past the edge eases back inside.
		float maxX = 0.0f;
		targetX = Math.max(minX, Math.min(maxX, targetX));

		// (4) 速度为零时使用固定的短时长
		float finalDuration = duration;
		if (currentX != targetX) {
			if (duration == 0.0f) {
				// Only when velocity is 0 but the content is outside bounds. With decay 2 this
				// gives 0.0004 seconds.
				finalDuration = decay / 1000.0f * 0.2f;
			}
			content.ac();
			content.a(new x(finalDuration, currentX, targetX, ease));
		}
		releaseVelocityTracker();
	}

	/** 回收 VelocityTracker */
	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.clear();
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * 清理：注销触摸区域、释放引用、回收 VelocityTracker。
	 */
	@Override
	public void release() {
		// Unregistered before content and touchArea are cleared.
		EngineManager.getInstance().getScene().b(this);
		content = null;
		touchArea = null;
		releaseVelocityTracker();
		super.release();
	}
}
