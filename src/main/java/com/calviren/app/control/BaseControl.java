/*
 * Base class for a control drawn on a label view. It keeps the control's size (W, H), its content
 * rectangle, a selection frame, two resize handles, a midpoint and a rotation angle. Touches flow
 * through judgeOnClickCurrentControl, judgeOnClickType, then handleSmallLabel or changLeftAndTop,
 * which resize or move the control. contentRect, selectRect, midPoint and the handle rects are
 * shared state that each of these steps must keep in step. The class also converts between pixels
 * and millimetres, draws with rotation, prints its own content and saves its geometry as JSON;
 * subclasses supply drawContent and changContent.
 */
package com.calviren.app.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.calviren.app.R;
import com.calviren.app.fragment.BaseFragment;
import com.calviren.app.fragment.RtLabelBaseFm;
import com.calviren.app.manager.ImageManager;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.utils.BitmapUtils;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;
import com.rt.printerlibrary.exception.SdkException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseControl implements Cloneable{
	protected RtLabelBaseFm fragment;
	/**图片管理器**/
	protected ImageManager imageManager = null;
	/**打印管理器**/
	protected PrintManager printManager;
	/**
	 * Handle images, decoded in the constructor and drawn at rightRect and bottomRect while the
	 * control is selected.
	 */
	protected Bitmap rightBitmap = null;
	protected Bitmap bottomBitmap = null;
	
	/**画笔**/
	protected Paint paint;
	/**标签view**/
	protected LabelView labelView;
	protected Context context;
	
	
	/**
	 * Content height and width in canvas pixels; they are only assigned in setH and setW, which
	 * also move midPoint.
	 */
	private float H,W;//用于控制放大缩小
	
	//最小和非参与的边
	protected float MIN_W = 1,MIN_H = 1,DIFFERENCE_W,DIFFERENCE_H;
	
	//角度
	protected double rotate = 0; 
	/**
	 * Rebuilt from scratch on each save call.
	 */
	protected JSONObject jsonObject = null;
	
	/**
	 * 中心点
	 */
	protected PointF midPoint = new PointF();
	
	/**
	 * 在画布中的真实区域
	 */
	protected RectF contentRect = new RectF();
	
	
	/**
	 * 组件类别
	 */
	protected String name;
	
	/**
	 * 控件内要展示的内容
	 */
	protected String text = "";
	
	/**
	 * 大小小箭头
	 */
	private Rect rightRect = new Rect(),bottomRect = new Rect();
	
	/**
	 * 选中的区域
	 */
	public RectF selectRect = new RectF();
	/**
	 * 小标签的大小
	 */
	public float SMALL_LABEL_SIZE = 25;
	/**
	 * Values stored in clickSmallLabelType; NO_ONCLICK means no handle is being dragged.
	 */
	public static int ONCLICK_RIGHT_SMALL_LABEL = 1,ONCLICK_BOTTOM_SMALL_LABEL = 2,NO_ONCLICK = 0;
	protected boolean isSelect = false;
	
	//控件是否有拉伸功能
	boolean isHasTensilePermissions = true;
	
	/**
	 * When true, notifySelectChange keeps the current W:H ratio while resizing.
	 */
	protected boolean isGeometric= true;
	
	//控件是否能改变宽高
	protected boolean isHasChangWHPermissions = true;
	
	//控件是否有改变内容功能
	protected boolean isHasChangContentPermissions = true;
	
	/**
	 * Stroke paint for the selection frame, built in initSelectPaint.
	 */
	private Paint selectPaint = null;
	
	
	/**
	 * Gap between contentRect and selectRect on each side, set in the constructor from
	 * Util.dip2px(context, 0).
	 */
	private float lineW = 0;
	protected int clickSmallLabelType = NO_ONCLICK;
	


	/**
	 * Hit test against the selection frame. A hit marks the control selected without redrawing,
	 * unlike select(); a miss leaves the selection state as it was.
	 */
	public boolean judgeOnClickCurrentControl(float x,float y){
		if(Util.isInTheInside(x, y, getSelectRect(), context)){
			setSelect(true);
			return true;
		}
		return false;
	}
	

	
	/**
	 * Only a selected control reacts. The right handle is tested first, so it wins where both
	 * handle rects overlap; on a miss the previously stored handle type is kept.
	 */
	public boolean judgeOnClickType(float x,float y){
		if(!isSelect()){
			return false;
		}
		int type = NO_ONCLICK;
		if(Util.isInTheInside(x, y, getRightRect(), context)){
			type = ONCLICK_RIGHT_SMALL_LABEL;
		} else if(Util.isInTheInside(x, y, getBottomRect(), context)){
			type = ONCLICK_BOTTOM_SMALL_LABEL;
		}
		
		if(type == NO_ONCLICK){
			return false;
		}
		
		setClickSmallLabelType(type);
		
		return true;
	}
	
	/**
	 * 更具点击的小类别移动距离
	 */
	public boolean handleSmallLabel(float dy,float dx){
		// Both handles use one value picked by Util.maxAsAbs from the two deltas; note the
		// parameter order is (dy, dx).
		int clickType = getClickSmallLabelType();
		if(clickType == NO_ONCLICK){
			return false;
		}
		if(clickType == ONCLICK_BOTTOM_SMALL_LABEL){
			float max = Util.maxAsAbs(dx, dy);
			// Between 45 and 225 degrees the canvas rotation puts the bottom handle on the far
			// side, so the sign is flipped: at 180 degrees a value of 10 becomes
			// notifySelectChange(0, -10). Only angles in 0..360 fall in these ranges.
			if(rotate > 45 &&  rotate < 225){
				max = - max;
			}
			
			notifySelectChange(0, max);
			return true;
		} else if(clickType == ONCLICK_RIGHT_SMALL_LABEL){
			float max = Util.maxAsAbs(dx, dy);
			
			if(rotate > 135 &&  rotate < 315){
				max = - max;
			}
			notifySelectChange(max,0);
			
			return true;
		} 
		return false;
		
	}
	

	/**
	 * 获取中心点
	 * @return
	 */
	public PointF getMidPoint() {
		return midPoint;
	}
	

	/**
	 * 手动设置中心点的x
	 * @param x
	 */
	public BaseControl setRotateX(float x){
		// Only midPoint moves; contentRect stays, and a later setRotate recomputes midPoint from
		// contentRect, overwriting this value.
		midPoint.x = x;
		return this;
	}
	
	/**
	 * 手动设置中心点的y 
	 * @param y
	 */
	public BaseControl setRotateY(float y){
		midPoint.y = y;
		return this;
	}
	
	
	/**
	 * 设置角度
	 * @param rotate
	 */
	public BaseControl setRotate(double rotate){
		this.rotate = rotate;
		// The midpoint is reset to the content centre so the canvas rotates about it; no redraw is
		// triggered here.
		initMidPoint();
		return this;
	}
	
	public double getRotate(){
		return rotate;
	}
	

	
	public void addRotate(){
		// Steps by one degree with no wrap, so repeated lessRotate gives negative angles.
		setRotate(getRotate() + 1);
	}
	
	public void lessRotate(){
		setRotate(getRotate() - 1);
	}
	
	/**
	 * 设置组件
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 获取组件名称
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * 获取要展示的文字
	 * @return
	 */
	public String getText() {
		return text;
	}

	/**
	 * 改变要展示的内容
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * 设置是否有改变宽高的权限
	 * @param isHasChangWHPermissions
	 */
	public void setHasChangWHPermissions(boolean isHasChangWHPermissions) {
		this.isHasChangWHPermissions = isHasChangWHPermissions;
	}
	
	/**
	 * This flag is checked by both changLeftAndTop and notifySelectChange, so clearing it blocks
	 * resizing as well as moving.
	 */
	public boolean isHasMoveLabelPermissions() {
		return isHasMoveLabelPermissions;
	}

	public void setHasMoveLabelPermissions(boolean isHasMoveLabelPermissions) {
		this.isHasMoveLabelPermissions = isHasMoveLabelPermissions;
	}

	protected boolean isHasMoveLabelPermissions = true;

	public boolean isHasChangContentPermissions() {
		return isHasChangContentPermissions;
	}

	public void setHasChangContentPermissions(boolean isHasChangContentPermissions) {
		this.isHasChangContentPermissions = isHasChangContentPermissions;
	}

	/**
	 * 设置是否保持等比例
	 * @param isGeometric
	 */
	public void setGeometric(boolean isGeometric) {
		this.isGeometric = isGeometric;
	}
	
	/**
	 * 获取fragment
	 * @return
	 */
	public BaseFragment getFragment(){
		return fragment;
	}
	
	public int getClickSmallLabelType() {
		return clickSmallLabelType;
	}

	public void setClickSmallLabelType(int clickSmallLabelType) {
		this.clickSmallLabelType = clickSmallLabelType;
	}

	public void setHasTensilePermissions(boolean isHasTensilePermissions) {
		this.isHasTensilePermissions = isHasTensilePermissions;
	}
	
	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Unlike select and cancelSelect, this does not invalidate the view.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	
	public void select(){
		isSelect = true;
		labelView.invalidate();
	}
	
	public void cancelSelect() {
		isSelect = false;
		labelView.invalidate();
	}
	public float getH() {
		return H;
	}
	
	public float getW() {
		return W;
	}
	
	public Rect getRightRect() {
		return rightRect;
	}

	public Rect getBottomRect() {
		return bottomRect;
	}
	
	public RectF getSelectRect() {
		return selectRect;
	}
	
	public RectF getContentRect() {
		return contentRect;
	}
	
	public void setH(float h) {
		// Half of the change is added to the midpoint because the top edge stays fixed: H going
		// from 40 to 60 gives DIFFERENCE_H 10 and midPoint.y grows by 10. contentRect is not
		// updated here.
		DIFFERENCE_H = (h - H) / 2 ;
		midPoint.y+=DIFFERENCE_H;
		this.H = h;
	}
	
	public void setW(float w) {
		// Same rule as setH for the x axis; DIFFERENCE_W is also read later by initChangeCenter.
		DIFFERENCE_W = (w - W) / 2;
		
		midPoint.x+=DIFFERENCE_W;
		this.W = w;
	}
	
	/**
	 * 获取画笔
	 * @return
	 */
	public Paint getPaint() {
		return paint;
	}
	
	
	/**
	 * 设置画笔
	 * @param paint
	 */
	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	
	
	/**
	 * 改变位置 会校验是否超出了标尺
	 * float left
	 * float top  
	 * midPonit 也会改变
	 */
	public void addLeftAndTop(float left,float top,boolean smallLabelBySelect){
		// Absolute placement. Only overflow past the right and bottom edges is pulled back: with a
		// view 300 wide and W 100, left 250 becomes 200. init then rebuilds the frame, handles and
		// midpoint.
		this.smallLabelBySelect = smallLabelBySelect;
		if(top + H > labelView.getHeight()){
			top = labelView.getHeight() - H;
		}
		
		if(left + W > labelView.getWidth()){
			left = labelView.getWidth() - W;
		}
		
		setLeft(left);
		setTop(top);
		
		init();
	}
	
	public void addLeftAndTop(float left,float top) {
		addLeftAndTop(left, top, true);
	};
	
	
	private PositionChangLister positionChangLister;
	
	private boolean smallLabelBySelect = true;
	
	/**
	 * 不会超过标尺范围 且触发位置变化
	 */
	public void changLeftAndTop(float dx,float dy,boolean smallLabelBySelect){
		if(!isHasMoveLabelPermissions())return;
		// A midpoint within 0.1 px of both a horizontal and a vertical edge, which is a corner,
		// refuses every move.
		if((midPoint.x < 0.1 || ((labelView.getWidth() - midPoint.x) < 0.1))
				&&
				((midPoint.y < 0.1 || ((labelView.getHeight() - midPoint.y) < 0.1)))){
			return;
		}
		
		// Any angle that is not a multiple of 180 is treated as a quarter turn, with width and
		// height swapped on screen. A move toward an edge the box already touches is refused
		// outright.
		if(rotate % 180 != 0 ){
			if(dy < 0 && midPoint.y - contentRect.width() / 2 <= 0){
				return;
			} else if(dy > 0 && (midPoint.y + contentRect.width() / 2 >= labelView.getHeight() )){
				return;
			} else if(dx < 0 && midPoint.x - contentRect.height() / 2 <= 0){
				return;
			} else if(dx > 0 && midPoint.x + contentRect.height() / 2 >= labelView.getWidth() ){
				return;
			}
		}
		
		
		// Fires before the clamps below, so it runs even when both deltas end up zero.
		if(positionChangLister != null){
			positionChangLister.chang();
		}
		
	
		this.smallLabelBySelect = smallLabelBySelect;

        if(rotate % 180 != 0){
			float left = midPoint.x - contentRect.height() / 2 + dx,
					top = midPoint.y - contentRect.width() / 2 + dy;

			// A delta is zeroed only when the control fits the view in that direction, so an
			// oversized control can still be moved.
			if(contentRect.height() < labelView.getWidth() && selectRect.height() < labelView.getWidth()){
				if((left < 0 && dx < 0) || ((left + getH()) > labelView.getWidth() && dx > 0 )){
					dx = 0;
				}
			}

			if(contentRect.width() < labelView.getHeight() && selectRect.width() < labelView.getHeight()){
				if((top < 0 && dy < 0) || ((top + getW()) > labelView.getHeight() && dy > 0 )){
					dy = 0;
				}
			}
		} else {
			float left = contentRect.left + dx,
					top = contentRect.top + dy;

			// The whole step is dropped rather than clipped: with view width 300, left 250, W 60
			// and dx 5, 255 + 60 > 300, so dx becomes 0.
			if(contentRect.width() < labelView.getWidth() && selectRect.width() < labelView.getWidth()){
				if((left < 0 && dx < 0) || ((left + getW()) > labelView.getWidth() && dx > 0 )){
					dx = 0;
				}
			}
			if(contentRect.height() < labelView.getHeight() && selectRect.height() < labelView.getHeight()){
				if((top < 0 && dy < 0) || ((top + getH()) > labelView.getHeight() && dy > 0 )){
					dy = 0;
				}
			}
		}


		// setLeft and setTop rebuild right and bottom from W and H. midPoint and selectRect are
		// shifted by the same delta rather than recomputed, so any existing offset between them is
		// kept.
		setLeft(contentRect.left + dx);
		setTop(contentRect.top + dy);
		midPoint.x+=dx;
		midPoint.y+=dy;

		selectRect.left += dx;
		selectRect.right += dx;
		selectRect.top += dy;
		selectRect.bottom += dy;

		// The choice saved above also decides the handle anchor for later init calls.
		if(smallLabelBySelect){
			initSmallLabel(selectRect);
        } else {
			initSmallLabel(contentRect);
        }
	}

	protected void initChangeCenter(){
		// Only the left edge is moved, by half of the last width change: after W goes from 100 to
		// 120 it moves 10 to the left.
		contentRect.left -= DIFFERENCE_W;
	}

	/**
	 * 初始化中心点
	 */
	private void initMidPoint(){
		midPoint.set((contentRect.right + contentRect.left)/2, (contentRect.bottom + contentRect.top)/2);
	}
	
	/**
	 * 更具宽高改改变在標尺的坐標
	 */
	protected void changContentRectByWH(){
		// Keeps the top-left corner and rebuilds right and bottom from the current size; same
		// result as initContentRectByWH.
		contentRect.bottom = (contentRect.top + H);
		contentRect.right = (contentRect.left + W);
	}
	
	
	
	private void setLeft(float left){
		this.contentRect.left = left;
		contentRect.right = (this.contentRect.left + W);
	}
	
	private void setTop(float top){
		this.contentRect.top = top;
		contentRect.bottom = (this.contentRect.top + H);
	}
	
	
	/**
	 * Ends a handle drag; handleSmallLabel returns false until judgeOnClickType records a handle
	 * again.
	 */
	public void cancelMove() {
		clickSmallLabelType = NO_ONCLICK;
		
	}
	
	
	public interface WHChangLister{
		/**
		 * Notified by notifySelectChange just before a size change is applied.
		 */
		void chang();
	}
	
	
	public interface PositionChangLister{
		/**
		 * Notified by changLeftAndTop just before a move is applied.
		 */
		void chang();
	}
	
	
	public BaseControl(LabelView labelView,Context context,float h,float w,RectF contentRect,RectF selectRect){
		this(labelView, context);
		// setH and setW run while midPoint is still (0, 0), so it becomes (w/2, h/2) rather than
		// the centre of the given rect until initMidPoint runs. Both rects are kept by reference.
		setH(h);
		setW(w);
		this.contentRect = contentRect;;
		this.selectRect = selectRect;
		initSmallLabel();
	}
	
	public BaseControl(LabelView labelView,Context context){
		this.labelView = labelView ;
		imageManager = ImageManager.getInstance(context);  
		// The 25 dp default is converted to pixels once per instance.
		SMALL_LABEL_SIZE = Util.dip2px(context, SMALL_LABEL_SIZE);
		this.context = context;
		

		rightBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.modifier_horizontal);
		bottomBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.mipmap.modifier_vertical);
		
		// initSelectPaint reads this.context, so it must run after context is assigned above.
		initSelectPaint();
		lineW = Util.dip2px(context, 0);

		printManager = PrintManager.getInstance(context);
	}
	
	private void initSelectPaint(){
		selectPaint = new Paint();
		selectPaint.setStrokeWidth(Util.dip2px(context, 0.5f));
		selectPaint.setAntiAlias(true);
		selectPaint.setStyle(Paint.Style.STROKE);
	}
	
	public abstract void changContent(String content);
	
	
	/**
	 * Always redraws and ignores the success result.
	 */
	public void notifySelectChange(float dx,float dy){
		notifySelectChange(dx, dy, true);
	};
	
	
	private WHChangLister whChangLister;
	
	//包含选择区域
	public boolean notifySelectChange(float dx,float dy,boolean isInvalidate){
		// Rejects a frame that would go negative, or a shrink that would leave it under MIN_W or
		// MIN_H; growth is allowed even below the minimum. For example, width 5 with dx -6 is
		// rejected.
		if(selectRect.width() + dx< 0 || selectRect.height() + dy < 0 
				||
				(((dx < 0) || (dy  < 0)) && (selectRect.width() + dx< MIN_W || selectRect.height() + dy < MIN_H ))){
			return false;
		}
		
		// A zero delta or a missing move permission returns false before the listener is notified.
		if((dx == 0 && dy == 0) || !isHasMoveLabelPermissions())return false;
		
		if(whChangLister!= null){
			whChangLister.chang();
		}
		
		selectRect.right += dx;
		selectRect.bottom += dy;
		
		// Content size implied by the new frame: the frame minus lineW on each side.
		float w = selectRect.right - selectRect.left - lineW * 2 ; 
		float h = selectRect.bottom - selectRect.top - lineW * 2;
		
		if(!isGeometric){
			setW(w);
			setH(h);
		} else {
			
			// With the ratio kept but size changes not allowed, only the frame moves and W and H
			// stay as they are.
			if(!isHasChangWHPermissions){
				if(isInvalidate)
					labelView.invalidate();
				initSmallLabel(selectRect);
				return true;
			}
			
			// The larger of the two moves drives the change, and the other side follows the
			// current ratio. For example, with W=100, H=50 and dx=20, increaseY = 50*20/100 = 10,
			// so the result is 120x60. Growth is only applied while the dragged side of the frame
			// is larger than the content, and the frame's other side grows with it. A shrink is
			// only applied while the frame is already smaller than the content.
			if(Math.abs(dx) > Math.abs(dy)){ 
				float increaseY = H * dx / W;
				if(dx > 0){
					if(w > W){
						setH(H + increaseY );
						setW(W + dx);
						selectRect.bottom += increaseY;
					}
				} else if(dx < 0 ){
					if(w < W){
						setH(H + increaseY);
						setW(W + dx);
					}
				}
			} else {
				float increaseX = W * dy / H;
				if(dy > 0){
					if(h > H){
						setH(H + dy);
						setW(W + increaseX);
						selectRect.right += increaseX;
					}
				} else if(dy < 0 ){
					if(h < H  ){
						setH(H + dy );
						setW(W + increaseX);
					}
					
				}
			}
		}

		// Here handles always follow selectRect, whatever smallLabelBySelect holds.
		initSmallLabel(selectRect);
		
		if(isInvalidate)
			labelView.invalidate();
		
		return true;
	}
	
	private void init(){
		// With smallLabelBySelect the frame is rebuilt from the content first; otherwise the
		// handles sit on contentRect and the frame is left untouched.
		if(smallLabelBySelect){
			initSelectRect();
			initSmallLabel(selectRect);
		} else {
			initSmallLabel(contentRect);
		}
		
		initMidPoint();
	}
	
	protected void initSelectRect(){
		// The frame is the content grown by lineW on every side.
		selectRect.left = contentRect.left - lineW;
		selectRect.top = contentRect.top - lineW;
		selectRect.bottom = contentRect.bottom + lineW;
		selectRect.right = contentRect.right + lineW;
	}

	protected void changSelectRectBottom(){
		selectRect.bottom = contentRect.bottom + lineW;
	}

	protected void changSelectRectBottomAndRight(){
		selectRect.bottom = contentRect.bottom + lineW;
		selectRect.right = contentRect.right + lineW;
	}
	
	
	/**
	 * 初始化小标签 大小 位置
	 */
	protected void initSmallLabel(){
		initSmallLabel(selectRect);
	}
	
	
	
	/**
	 * Each handle is a SMALL_LABEL_SIZE square centred on the middle of the right or bottom edge.
	 * With size 50, right 200, top 0 and bottom 100, rightRect is (175, 25, 225, 75); int casts
	 * truncate. With the permission off, the rects keep their last positions.
	 */
	protected void initSmallLabel(RectF rectF){
		if(isHasTensilePermissions){
			rightRect.left = (int)(rectF.right - SMALL_LABEL_SIZE/2);
			rightRect.top = (int)((rectF.top + rectF.bottom) / 2 - SMALL_LABEL_SIZE/2);
			rightRect.right = (int)(rightRect.left + SMALL_LABEL_SIZE);
			rightRect.bottom = (int)(rightRect.top + SMALL_LABEL_SIZE);
			
			
			if(isHasTensileButtonPermissions){
				bottomRect.left = (int)((rectF.left + rectF.right) / 2 - SMALL_LABEL_SIZE/2);;
				bottomRect.top = (int)(rectF.bottom - SMALL_LABEL_SIZE/2);
				bottomRect.right = (int)(bottomRect.left + SMALL_LABEL_SIZE);
				bottomRect.bottom = (int)(bottomRect.top + SMALL_LABEL_SIZE);
			}
		}
	}
	
	/**
	 * Controls the bottom handle only; the right handle depends only on isHasTensilePermissions.
	 */
	boolean isHasTensileButtonPermissions = true;

	public void setHasTensileButtonPermissions(boolean isHasTensileButtonPermissions) {
		this.isHasTensileButtonPermissions = isHasTensileButtonPermissions;
	}

	public void changRotate(int rotateAngle){
		// Unlike setRotate, midPoint is not recomputed.
		this.rotate = rotateAngle;
		labelView.invalidate();
	}
	
	/**
	 * 画组件
	 * @param canvas
	 */
	public void draw(Canvas canvas) {
		// 根据角度偏移画布
		if (rotate % 360 != 0) {
			// save and restore share the same condition so they stay paired. The canvas rotates
			// about midPoint, so content, frame and handles are all drawn in unrotated
			// coordinates.
			canvas.save();
			canvas.rotate((float)rotate, midPoint.x, midPoint.y);
		}

		drawContent(canvas);
		
		if(isSelect){
			canvas.drawRect(selectRect, selectPaint);
			
			if(isHasTensilePermissions){
				// Both handles are drawn with this.paint, at SMALL_LABEL_SIZE square.
				imageManager.drawBitmap(canvas,rightBitmap,SMALL_LABEL_SIZE, SMALL_LABEL_SIZE, rightRect.left, rightRect.top, paint);
				if(isHasTensileButtonPermissions){
					imageManager.drawBitmap(canvas,bottomBitmap, SMALL_LABEL_SIZE, SMALL_LABEL_SIZE,bottomRect.left, bottomRect.top, paint);
				}
			}
		}

		// 画完这个组件后就复原画布
		if (rotate % 360 != 0) {
			canvas.restore();
		}
	}
	
	/**
	 * Called by draw on the view canvas and by printf on a bare W-by-H bitmap canvas.
	 */
	protected abstract void drawContent(Canvas canvas);
	
	
	public void center() {
		// The offset to the view centre goes through changLeftAndTop, so its edge checks may
		// cancel it. With a view 300 wide and content from 50 to 150, midX is 100 and dx is 50.
		float midX = (contentRect.right + contentRect.left) / 2,
				midY = (contentRect.bottom + contentRect.top) / 2;
		
		changLeftAndTop(labelView.getWidth()/2 - midX, labelView.getHeight()/2 - midY, true);
		
		labelView.invalidate();
	}
	
	public void horizontalCenter() {
		float midX = (contentRect.right + contentRect.left) / 2;
		changLeftAndTop(labelView.getWidth()/2 - midX, 0, true);
		
		labelView.invalidate();
	}


	
	public void verticalCenter() {
		float midY = (contentRect.bottom + contentRect.top) / 2;
		
		changLeftAndTop(0, labelView.getHeight()/2 - midY, true);
		
		labelView.invalidate();
	}


	public void addLeft() {
		// Steps of 0.1 mm; changLeft converts the target back to pixels.
		changLeft(getTrueLeft() + 0.1f);
	}
	
	public void lessLeft() {
		changLeft(getTrueLeft() - 0.1f);
	}
	
	public void addTop() {
		changTop(getTrueTop() + 0.1f);
	}
	
	public void lessTop() {
		changTop(getTrueTop() - 0.1f);
	}
	

	public void changLeft(float mm){
		// Turns an absolute millimetre position into a pixel delta from the current left edge.
		changLeftAndTop(getTruePixel(mm) - contentRect.left, 0, true);
		labelView.invalidate();
	}
	
	public void changTop(float mm){
		changLeftAndTop(0, getTruePixel(mm) - contentRect.top, true);
		labelView.invalidate();
	}
	
	/**
	 * MM转像素
	 * @param dis
	 * @return
	 */
	private float getTruePixel(float dis){
		// Millimetres times 8 times the view proportion, then Util.twoDecimal. With proportion 2,
		// 10 mm gives 160 px, and getTrueMM turns 160 px back into 10 mm.
		dis = dis * 8 * labelView.getProportion();
		return Util.twoDecimal(dis);
	}

	private float getTrueMM(float pixel){
		pixel = pixel / labelView.getProportion() / 8;
		return Util.twoDecimal(pixel);
	}
	
	public void changH(float mm) {
		mm = getTruePixel(mm);
		// The target height becomes a delta from the current H.
		changSize(0 , mm - H);
	}
	
	public void lessW(){
		// Size steps are 0.05 mm.
		changW(getTrueW() - 0.05f);
	}

	public void lessH(){
		changH(getTrueH() - 0.05f);
	}

	public void addW(){
		changW(getTrueW() + 0.05f);
	}

	public void addH(){
		changH(getTrueH() + 0.05f);
	}

	/**
	 * mm is the target width. The change goes through notifySelectChange, so the minimum size
	 * applies.
	 */
	public void changW(float mm) {
		mm = getTruePixel(mm);
		changSize(mm - getW() , 0);
	}

	/**
	 * A typed size. A ratio-keeping control takes it whole, with its other side in proportion: the
	 * frame is set to the content and both sides change as they do without a kept ratio, since
	 * the drag's rule leaves the frame's other side as it was when the content shrinks.
	 */
	private void changSize(float dx, float dy) {
		if (!isGeometric || !isHasChangWHPermissions) {
			notifySelectChange(dx, dy);
			return;
		}
		initSelectRect();
		isGeometric = false;
		// The missing delta follows the ratio: with W 100, H 50, dx 20 and dy 0, dy becomes 10.
		// The flag is restored afterwards.
		notifySelectChange(dx == 0 ? W * dy / H : dx, dy == 0 ? H * dx / W : dy);
		isGeometric = true;
	}
	
	public float getTrueW(){
		return getTrueMM(getW());
	}

	public float getTrueH(){
		return getTrueMM(getH());
	}

	public float getTrueLeft(){
		return getTrueMM(contentRect.left);
	}
	

	public float getTrueTop(){
		return getTrueMM(contentRect.top);
	}
	
	/**
	 * 当比例改变的时候
	 */
	public void noticeProportionChange() {
		// scale is the last proportion over the current one: going from 2 to 4 gives 0.5, so W 100
		// becomes 200 and the top-left is doubled too.
		float w = getW(),h = getH(),scale = labelView.getLastProportion()/labelView.getProportion();
		setW(w/scale);
		setH(h/scale);
		

		contentRect.top = contentRect.top / scale;
		contentRect.left = contentRect.left / scale;
		
		// The midpoint shift from setW and setH is overwritten here by initMidPoint.
		initSize();
	}
	
	
	/**
	 * 根据contentRect宽高 改初始化selectRect
	 */
	public void initSize(){
		// The order matters: content first, then the frame from it, then handles from the frame,
		// then the midpoint from the content.
		initContentRectByWH();
		initSelectRect();
		initSmallLabel(selectRect);
		initMidPoint();
	}
	
	
	/**
	 * 更具宽高改改变在標尺的坐標
	 */
	public void initContentRectByWH(){
		contentRect.bottom = (contentRect.top + H);
		contentRect.right = (contentRect.left + W);
	}
	
	
	/**
	 * 快速打印
	 */
	public void printf(){

		// W and H are truncated to int; Bitmap.createBitmap throws if either ends up below 1.
		Bitmap bitmap = Bitmap.createBitmap((int) W, (int) H, Bitmap.Config.ARGB_8888);
		
		Canvas canvas = new Canvas(bitmap);

		drawContent(canvas);
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		// The bitmap is scaled down by the view proportion with the target size truncated: width
		// 300 at proportion 2 gives 150, a scale of 0.5.
		float scaleWidth = (float)(int)(bitmap.getWidth() / labelView.getProportion()) / width;
		float  scaleHeight = (float)(int)(bitmap.getHeight() / labelView.getProportion()) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		// BitmapUtils.printBitmap2File gets the scaled bitmap and a path built from getName() and
		// the current time.
		BitmapUtils.printBitmap2File(bitmap, "/storage/self/primary/123" + getName() + System.currentTimeMillis());

		// Left is converted to millimetres here (divided by the proportion and by 8). Top is only
		// divided by the proportion here and is divided by 8 inside bmChoosePrint.
		float printStartLeft = contentRect.left / labelView.getProportion() / 8;
		float printStartTop =  contentRect.top / labelView.getProportion();
		
		// Top is passed before left, matching bmChoosePrint's parameter order.
		bmChoosePrint(bitmap,printStartTop,(int)printStartLeft);
	}
	

	/**
	 * 打印类别选择
	 * @param bitmap
	 */
	private void bmChoosePrint(Bitmap bitmap,float printStartTop,int printStartLeft) {
		// Type 2 uses tscPrint, 3 uses cpclPrint and 4 uses printfBitmap; any other value prints
		// nothing. An SdkException is only logged, so the caller is not told of a failure.
		int printfType = SharedPreferencesManager.getFastPrintfType(context);
		try {

			if(printfType == 2){
				printManager.tscPrint(printStartLeft,(int)(printStartTop / 8), bitmap, labelView.getPrintfConcentration());
			} else if (printfType == 3) {
				printManager.cpclPrint(printStartLeft,(int)(printStartTop / 8), bitmap, labelView.getPrintfConcentration());
			} else if(printfType == 4){
				printManager.printfBitmap(printStartLeft,(int)(printStartTop / 8), bitmap, labelView.getPrintfConcentration());
			}
		} catch (SdkException e) {
			e.printStackTrace();
		}
	}
	

	
	public JSONObject save() throws JSONException{
		// Stores W, H, both RectF objects, the angle, and the midpoint under rotate_x and
		// rotate_y.
		jsonObject = new JSONObject();
		
		jsonObject.put("W", W);
		jsonObject.put("H", H);
		
		jsonObject.put("contentRect", contentRect);
		jsonObject.put("selectRect", selectRect);
		
		jsonObject.put("rotate", rotate);
		jsonObject.put("rotate_x", midPoint.x);
		jsonObject.put("rotate_y", midPoint.y);
		
		return jsonObject;
	}


	public void setPositionChangLister(PositionChangLister positionChangLister) {
		this.positionChangLister = positionChangLister;
	}

	public void setWhChangLister(WHChangLister whChangLister) {
		this.whChangLister = whChangLister;
	}

	public LabelView getLabelView() {
		return labelView;
	}


	public interface HasMoveLabelPermissionsLister{
		void chang(boolean isHasMoveLabelPermissions);
	}
}
