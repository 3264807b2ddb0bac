/*
 * ListView with a pull-down header that triggers a refresh. The header is inflated once, measured,
 * and hidden by a negative top padding equal to its height. While the list is at its top, touch
 * handling moves that padding with the finger. A small state machine goes from done to pull, then
 * to release once the drag reaches the header height, and to refreshing when the finger lifts in
 * release, which calls the listener. The header stays open with a spinner until finishRefresh
 * returns it to done and stamps the update time.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.ResourceUtil;

public class PullToRefeshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}
	
	/**
	 * Header states. updateHeaderState sets the arrow, spinner and text for each, and only
	 * refreshing and done change the header padding.
	 */
	protected static final int STATE_RELEASE_TO_REFRESH = 0;
	protected static final int STATE_PULL_TO_REFRESH = 1;
	protected static final int STATE_REFRESHING = 2;
	protected static final int STATE_DONE = 3;
	
	public OnRefreshListener refreshListener;
	private int headerHeight;
	/**
	 * Kept from onScroll so touch handling can tell whether the list is at its top.
	 */
	private int firstVisibleItem;
	/**
	 * Starts at STATE_DONE, so the first downward drag switches to pull.
	 */
	private int state = STATE_DONE;
	/**
	 * True while a drag that began with the list at its top is being tracked; every up event
	 * clears it.
	 */
	private boolean pulling;
	/**
	 * Set on entering release so that a later drop back to pull plays flipDown and turns the arrow
	 * back.
	 */
	private boolean bounce;
	
	private Context context;
	private LayoutInflater inflater;
	
	private LinearLayout headerView;
	private ProgressBar progressBar;
	private TextView tipsText;
	private TextView lastUpdatedText;
	private ImageView arrowImage;
	
	/**
	 * Y of the touch where the current pull began; the drag distance is the current Y minus this.
	 */
	private int startY;
	
	private RotateAnimation flipUp;
	private RotateAnimation flipDown;

	public PullToRefeshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		headerView = (LinearLayout)inflater.inflate(R.layout.sub_pull_refresh_listview_head, null);
		
		// In the layout editor only the header is inflated; the other fields stay null and no
		// header is added.
		if(isInEditMode()) return;
		
		arrowImage = (ImageView)headerView.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(50);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar)headerView.findViewById(R.id.head_progressBar);
		tipsText = (TextView)headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView)headerView.findViewById(R.id.head_lastUpdatedTextView);
		
		// Measures the header before layout so its height is known for hiding it.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.getMeasuredWidth();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		
		// Added with no data and not selectable.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
		
		// Both rotations pivot on the arrow's centre and keep their end angle, so the arrow stays
		// flipped between states.
		flipUp = new RotateAnimation(0, -180, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUp.setInterpolator(new LinearInterpolator());
		flipUp.setDuration(250);
		flipUp.setFillAfter(true);
		
		
		flipDown = new RotateAnimation(-180, 0, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDown.setInterpolator(new LinearInterpolator());
		flipDown.setDuration(250);
		flipDown.setFillAfter(true);
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width is measured against a zero-size unspecified parent spec. Height is exact when the
		// layout gives a positive height, otherwise unspecified, so the header reports its natural
		// height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	private void updateHeaderState() {
		switch (state) {
		case STATE_RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUp);
			
			tipsText.setText(context.getString(R.string.release_to_refresh));
			break;
		case STATE_PULL_TO_REFRESH:
			
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			// The arrow animates down only when coming back from release; entering pull from done
			// just shows it.
			if (bounce) {
				bounce = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDown);

			}
			tipsText.setText(context.getString(R.string.pull_to_refresh));
			break;
		case STATE_REFRESHING:
			// Zero padding shows the whole header while refreshing, whatever the drag distance was
			// at release.
			headerView.setPadding(0, 0, 0, 0);
			headerView.invalidate();
			
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText(context.getString(R.string.now_is_refresh));
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		case STATE_DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerView.invalidate();

			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// Resets the arrow image for the next pull.
			arrowImage.setImageDrawable(ResourceUtil.getDrawable(R.mipmap.ic_pulltorefresh_arrow));
			tipsText.setText(context.getString(R.string.pull_to_refresh));
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}

	}
	
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}
	
	public void addFooter(){
		// Builds a non-selectable footer: a white vertical block with a 1px line above and below
		// centred text, padded 10dp top and bottom.
		AbsListView.LayoutParams footerLP = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		AbsListView.LayoutParams lineLP = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		
		LinearLayout footerLL = new LinearLayout(context);
		footerLL.setBackgroundColor(ResourceUtil.getColor(R.color.white));
		footerLL.setOrientation(LinearLayout.VERTICAL);
		
		View line1 = new View(context);
		line1.setLayoutParams(lineLP);
		line1.setBackgroundColor(ResourceUtil.getColor(R.color.version_text_color));
		
		TextView loadTextView = new TextView(context);
		loadTextView.setLayoutParams(footerLP);
		loadTextView.setGravity(Gravity.CENTER);
		loadTextView.setText(ResourceUtil.getString(R.string.pull_to_refresh));
		loadTextView.getPaint().setTextSize(ResourceUtil.sp2px(18.0f));
		loadTextView.setPadding(0, ResourceUtil.dpToPx(10.0f), 0, ResourceUtil.dpToPx(10.0f));
		
		View line2 = new View(context);
		line2.setLayoutParams(lineLP);
		line2.setBackgroundColor(ResourceUtil.getColor(R.color.version_text_color));
		
		footerLL.addView(line1);
		footerLL.addView(loadTextView);
		footerLL.addView(line2);
		addFooterView(footerLL, null, false);
		
	}
	
	public void finishRefresh(){
		state = STATE_DONE;
		// Always returns to done and hides the header, even if no refresh was running.
		lastUpdatedText.setText(context.getString(R.string.last_update) + ":"
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		updateHeaderState();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull starts only if position 0, the header row, is the first visible item when the
			// finger goes down.
			if (firstVisibleItem == 0 && !pulling) {
				startY = (int)ev.getY();
				pulling = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			int tempY = (int)ev.getY();
			// If the list reaches the top in the middle of a gesture, the pull starts from that
			// point and not from the original down position.
			if(!pulling && firstVisibleItem == 0){
				startY = tempY;
				pulling = true;
			}
			
			// Transitions are checked first and the padding blocks run after them, so the padding
			// always matches the new state. Example with headerHeight 100: a first move of 40 from
			// done enters pull and sets padding -60, 130 enters release with padding 30, and
			// dropping back to 50 returns to pull.
			if(state != STATE_REFRESHING && pulling ){
				if(state == STATE_RELEASE_TO_REFRESH){
					if(tempY - startY < headerHeight && tempY - startY > 0){
						state = STATE_PULL_TO_REFRESH;
						updateHeaderState();
					}else if(tempY - startY <= 0){
						state = STATE_DONE;
						updateHeaderState();
					}
				}
				
				if(state == STATE_PULL_TO_REFRESH){
					if(tempY - startY >= headerHeight){
						state = STATE_RELEASE_TO_REFRESH;

						bounce = true;
						updateHeaderState();
					}else if(tempY - startY <= 0){
						state = STATE_DONE;
						updateHeaderState();
					}
				}
				
				if(state == STATE_DONE){
					if(tempY - startY > 0){
						state = STATE_PULL_TO_REFRESH;
						updateHeaderState();
					}
				}

				if(state == STATE_PULL_TO_REFRESH){
					// A top padding of dy - headerHeight slides the header in with the finger; at
					// dy = headerHeight it is fully shown.
					headerView.setPadding(0, -1 * headerHeight + (tempY - startY), 0, 0);
					headerView.invalidate();
				}
				
				if(state == STATE_RELEASE_TO_REFRESH){
					// Past the header height the padding turns positive and adds space above the
					// header.
					headerView.setPadding(0, (tempY - startY) - headerHeight, 0, 0);
					headerView.invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if(state != STATE_REFRESHING){
				// Lifting before reaching the header height hides the header again; lifting in
				// release starts the refresh.
				if (state == STATE_PULL_TO_REFRESH) {
					state = STATE_DONE;
					updateHeaderState();
				}
				if(state == STATE_RELEASE_TO_REFRESH){
					state = STATE_REFRESHING;
					updateHeaderState();
					notifyRefresh();
				}
			}
			pulling = false;
			bounce = false;
			break;
		}
		// The event is always passed on, so the list still scrolls normally during and after a
		// pull.
		return super.onTouchEvent(ev);
	}
}
