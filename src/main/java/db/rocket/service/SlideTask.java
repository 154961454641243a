package db.rocket.service;

import java.util.TimerTask;

/*****************
 * 
 * <p>由计时器周期调用, 通过 actionHandler 触发 ReleaseHandler 的 handleMessage,
 * 每次将火箭上移 20, 直到火箭 top 小于 20 时 取消计时器</p>
 * 
 *****************/
class SlideTask extends TimerTask{
	
	final RocketTouchListener touchListener;
	
	SlideTask(RocketTouchListener touchListener){
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		
		touchListener.setupHandler.service.actionHandler.sendEmptyMessage(0);

	}
	
}
