/*
 * Handles dragging the rocket image inside the rocket layout and decides on release whether to
 * launch: a drop near the screen bottom starts the SlideTask timer, anything else returns to the
 * floating icon.
 */
package db.rocket.service;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.Timer;

class RocketTouchListener implements View.OnTouchListener{
	
	final SetupHandler setupHandler;
	int downX;
	int downY;
	
	RocketTouchListener(SetupHandler setupHandler){
		this.setupHandler = setupHandler;
	}

	/**
	 * 设置火箭按住拖动的位置
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch(event.getAction()){
		
			case MotionEvent.ACTION_DOWN:
				
				// 将底座图层可见
				setupHandler.service.bottomLayout.setVisibility(View.VISIBLE);
				
				// 获取点击时坐标
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				
				// 飞行动画
				setupHandler.service.rocketAnimation.run();
				
				break;
				
			case MotionEvent.ACTION_MOVE:
				
				// 获取当前移动手指坐标 
				int moveX = (int) event.getRawX();
				int moveY = (int) event.getRawY();
				
				// 取得偏移量
				int offsetX = moveX - downX;
				int offsetY = moveY - downY;
				
				// The image is moved with layout() using its current bounds plus the finger delta;
				// bounds 100, 300, 200, 400 and a move of +10, -5 give 110, 295, 210, 395.
				int left = setupHandler.service.rocketImage.getLeft();
			    int right = setupHandler.service.rocketImage.getRight();
			    int top = setupHandler.service.rocketImage.getTop();
			    int bottom = setupHandler.service.rocketImage.getBottom();
			    
			    // 对当前控件进行位置移动
			    setupHandler.service.rocketImage.layout(left + offsetX, top + offsetY, right + offsetX, bottom + offsetY);
			        

				// 将当前移动手指坐标,作为下次偏移量计算的起始坐标
				downX = (int) event.getRawX();
				// Resetting the start point on each move makes every offset cover only the latest
				// step.
				downY = (int) event.getRawY();
				
				break;
				
			case MotionEvent.ACTION_UP:
				
				// 手指抬起时是否位于底边
				if ( event.getRawY() > setupHandler.service.bottomThreshold){
					// 底座, 冲火可见
					setupHandler.service.baseImage.setVisibility(View.VISIBLE);
					setupHandler.service.topImage.setVisibility(View.VISIBLE);
					
					// 底座隐藏
					setupHandler.service.bottomLayout.setVisibility(View.INVISIBLE);
					
					AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
					alphaAnim.setDuration(100);
					// 底座的透明  从透明 至 可见
					setupHandler.service.baseImage.startAnimation(alphaAnim);
					// 启动计时器, 延迟30ms, 每隔20ms发送一次事件, 移动火箭
					setupHandler.service.slideTask = new SlideTask(this);
					setupHandler.service.slideTimer = new Timer();
					// The timer first fires 30 ms later, then every 20 ms; each tick makes
					// ReleaseHandler raise the rocket 20 pixels until it nears the top.
					setupHandler.service.slideTimer.schedule(setupHandler.service.slideTask, 30, 20);
					
				}else{ // 未拖动到底边 则取消拖动效果
					// Released above the threshold, the rocket layout is swapped back for the icon
					// at the layoutParams position.
					setupHandler.service.windowManager.removeView(setupHandler.service.rocketView);//移除火箭图层
					setupHandler.service.windowManager.addView(setupHandler.service.iconView, setupHandler.service.layoutParams);//添加浮标图层
					// 刷新浮标图层
					setupHandler.service.windowManager.updateViewLayout(setupHandler.service.iconView, setupHandler.service.layoutParams);						
				}					
				
				break;
				
			default:
				break;			
		}			
		// Returning true consumes ACTION_DOWN, which this view needs in order to keep receiving
		// the MOVE and UP events.
		return true;
	}		
}
