/*
 * Builds a one-shot gift animation from a layout inflated without a parent. Builder.inflateLayout
 * must run before setTargetIds, because target views are looked up by id inside that layout, and
 * build() rejects a target count that differs from the animator count. The constructor copies the
 * builder's values and calls initAnimators. initAnimators attaches the layout to the anchor
 * ViewGroup, lets a listener fill in the targets, then binds one inflated animator to each target
 * by index. start() plays the resulting AnimatorSet.
 */
package com.fenberix.changke.ui.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.AnimatorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BigGiftAnim {
	
	/**
	 * Called in initAnimators after the layout is attached and before any animator is inflated, so
	 * the callback can set up the target views first.
	 */
	private OnTargetsReadyListener targetsListener;
	
	/**
	 * 控件目标
	 */
	private View[] targets;
	
	/**
	 * view动画文件
	 */
	@AnimatorRes
	private int[] animatorIds;

	/**
	 * Root of the inflated layout, with no parent until initAnimators adds it to the anchor;
	 * package-visible.
	 */
	View layout;
	
	/**
	 * 父容器
	 */
	View anchor;
	private ViewGroup.LayoutParams anchorParams;
	
	private Context context;
	
	private AnimatorSet animatorSet;
	
	private boolean together = true;
	
	String tag;
	
	OnAnimationEndListener endListener;
	
	public BigGiftAnim(Builder builder) {
		this.layout = builder.layout;
		this.targets = builder.targets;
		this.anchor = builder.anchor;
		this.animatorIds = builder.animatorIds;
		this.context = builder.context;
		this.targetsListener = builder.targetsListener;
		this.anchorParams = builder.anchorParams;
		this.together = builder.together;
		this.tag = builder.tag;
		this.endListener = builder.endListener;
		initAnimators();
	}
	
	/**
	 * 初始化动画 
	 */
	private void initAnimators() {
		if(anchor instanceof ViewGroup){
			// Skips addView when the anchor is already the parent, so a second build() from the
			// same builder, which reuses the same layout, does not add it twice.
			if(!(layout.getParent() != null && layout.getParent().equals(anchor))){
				if(anchorParams != null){
					((ViewGroup) anchor).addView(layout, anchorParams);
				}else{
					((ViewGroup) anchor).addView(layout);
				}
			}
		}
		if(targetsListener != null){
			targetsListener.onTargetsReady(layout, targets);
		}
		animatorSet = new AnimatorSet();
		int len = animatorIds.length;
		Animator[] animatorObjs = new Animator[len];
		// Pairs animatorIds[i] with targets[i]; for example, ids {a, b} with targets {v1, v2} make
		// a run on v1 and b run on v2.
		for(int i = 0; i < len; i++){
			animatorObjs[i] = AnimatorInflater.loadAnimator(context, animatorIds[i]);
			animatorObjs[i].setTarget(targets[i]);
		}
		// The listener is given this whole instance, which also carries tag and endListener.
		animatorSet.addListener(new GiftAnimatorListener(this));
		if(together){
			animatorSet.playTogether(animatorObjs);
		}else{
			animatorSet.playSequentially(animatorObjs);
		}
	}
	
	public interface OnTargetsReadyListener{
		void onTargetsReady(View root, View[] targets);
	}
	
	public interface OnAnimationEndListener{
		void onAnimationEnd(String tag);
	}
	
	public void start(){
		if(animatorSet != null){
			animatorSet.start();
		}
	}
	
	public static class Builder{
		
		private View layout;
		
		private View[] targets;
		
		@AnimatorRes
		private int[] animatorIds;
		
		private Context context;
		
		public Builder(Context context) {
			super();
			this.context = context;
		}

		private View anchor;
		
		private ViewGroup.LayoutParams anchorParams;
		
		private OnTargetsReadyListener targetsListener;
		
		private OnAnimationEndListener endListener;
		
		/***
		 * 多个动画同时执行
		 */
		private boolean together = true;
		
		private String tag;
		
		/**
		 * Inflated with a null root, so the XML root's layout params are not applied; setAnchor's
		 * params are used instead when it is added.
		 */
		public Builder inflateLayout(@LayoutRes int layoutId){
			this.layout = LayoutInflater.from(context).inflate(layoutId, null, false);
			return this;
		}
		
		/**
		 * The order of ids sets the index pairing with setAnimatorIds, and an id missing from the
		 * layout leaves a null entry.
		 */
		public Builder setTargetIds(@IdRes int... ids){
			if(layout == null){
				throw new IllegalStateException("Should be indicate targetLayout first.");
			}
			int len = ids.length;
			targets = new View[len];
			for(int i = 0; i < len; i++){
				targets[i] = layout.findViewById(ids[i]);
			}
			return this;
		}
		
		/**
		 * A null params makes initAnimators call the one-argument addView.
		 */
		public Builder setAnchor(View anchor, ViewGroup.LayoutParams params){
			this.anchor = anchor;
			if(!(anchor instanceof ViewGroup)){
				throw new IllegalArgumentException("Anchor should be ViewGroup");
			}
			this.anchorParams = params;
			return this;
		}
		
		public Builder setAnimatorIds(@AnimatorRes int ...animatorIds){
			this.animatorIds = animatorIds;
			return this;
		}
		
		public Builder setTargetsListener(OnTargetsReadyListener targetsListener){
			this.targetsListener = targetsListener;
			return this;
		}
		
		public Builder playTogether(){
			this.together = true;
			return this;
		}
		
		public Builder setEndListener(OnAnimationEndListener endListener){
			this.endListener = endListener;
			return this;
		}
		
		public BigGiftAnim build(){
			
			// A null array counts as zero, so 3 targets with 2 animators throws, while neither set
			// passes this check.
			int t1 = (targets == null ? 0 : targets.length);
			int t2 = (animatorIds == null ? 0 : animatorIds.length);
			if(t1 != t2){
				throw new IllegalArgumentException("目标view和动画文件的数量应该相等");
			}
			
			return new BigGiftAnim(this);
		}
	}
}
