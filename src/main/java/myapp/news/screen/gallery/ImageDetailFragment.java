/*
 * Shows one gallery image full screen, read from the "image_item" argument, with its description,
 * a position label and back and share buttons. bindViews looks up the views and fills them from
 * the arguments. setupListeners uses the shareButton, thumbView and descLayout fields set there,
 * so bindViews has to run first. A tap on the image or on the description fades the description
 * panel in or out. Touches on a zoomed image are kept from the parent pager so that panning does
 * not become a page swipe.
 */
package myapp.news.screen.gallery;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import myapp.news.adapter.item.ImageItem;
import myapp.news.screen.BaseActivity;
import myapp.news.screen.BaseFragment;
import myapp.news.util.TextHelper;
import myapp.news.view.TouchImageView;

import tinnhanh.vnexpress.mobile.R;

public class ImageDetailFragment extends BaseFragment {

    /**
     * Read from the "image_item" argument in bindViews; its link is used both to load the bitmap
     * and for sharing.
     */
    private ImageItem item;

    private TextView descText;
    private TouchImageView thumbView;
    private ProgressBar loadingBar;
    private RelativeLayout descLayout;
    private ImageButton shareButton;


    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment_image_gallery;
    }

    @Override
    protected void loadContent() {
        super.loadContent();
    }

    /**
     * True while a fade started by showDesc or hideDesc is running; both return at once while it
     * is set, so a tap during a fade is dropped. It is cleared on end or cancel.
     */
    private boolean isAnimating;

    private void showDesc() {
        if (isAnimating) return;

        // Made visible before the fade starts so the alpha change can be seen; from then on
        // toggleDesc treats the panel as shown.
        descLayout.setVisibility(View.VISIBLE);

        isAnimating = true;
        descLayout.animate().alpha(1f)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isAnimating = false;
                        // animate() hands back this view's animator each time, so the listener is
                        // removed to keep it from firing on later animations.
                        descLayout.animate().setListener(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    private void hideDesc() {
        if (isAnimating) return;

        isAnimating = true;
        descLayout.animate().alpha(0f)
                .setDuration(150)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isAnimating = false;
                        // INVISIBLE is set only once the fade ends, so a tap during the fade-out
                        // still reaches hideDesc and is dropped by the isAnimating check.
                        descLayout.setVisibility(View.INVISIBLE);
                        descLayout.animate().setListener(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    private void toggleDesc() {
        // Chooses by visibility, not alpha, so both INVISIBLE and GONE lead to showDesc.
        if (descLayout.getVisibility() != View.VISIBLE) {
            showDesc();
        }
        else {
            hideDesc();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        findView(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Passes the app name in square brackets, such as "[Name]", together with the image link
        // to the host's shareLink; the cast requires a BaseActivity host.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).shareLink(String.format("[%1$s]",getString(R.string.app_name)), item.getLink());
            }
        });

        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDesc();
            }
        });

        // make @param thumbView stopping the Gallery scroll when touch / swipe
        thumbView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a zoomed image (zoom not 1) claims the touch: the parent may no longer
                // intercept, and the down event is consumed. Up or cancel hands interception back
                // so the pager can page again.
                if (event.getAction() == MotionEvent.ACTION_DOWN && thumbView.getCurrentZoom() != 1) {
                    thumbView.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    thumbView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        descLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDesc();
            }
        });
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        descLayout = (RelativeLayout) findView(R.id.layout_desc);
        shareButton = (ImageButton) findView(R.id.ib_share);
        descText = (TextView) findView(R.id.tv_desc);
        descText.setMovementMethod(new ScrollingMovementMethod());
        thumbView = (TouchImageView) findView(R.id.iv_thumb);
        loadingBar = (ProgressBar) findView(R.id.pb_loading);

        // With no arguments or no item, no text, label or image is set.
        Bundle args = getArguments();

        if (args == null) {
            return;
        }

        item = args.getParcelable("image_item");

        if (item == null) {
            return;
        }

        if (item.getDesc() == null || item.getDesc().length() < 1) {
            descText.setVisibility(View.GONE);
        }
        else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(TextHelper.format(item.getDesc()));
        }

        // img_index is the page position in the gallery pager, where page 0 is an empty page, so
        // the first image shows as 1: with three images it reads "1/3".
        int curPos = args.getInt("img_index");

        // Casts getActivity(), so this fragment must be hosted by ImageGalleryActivity. With no
        // gallery fragment, the total reads 0, e.g. "2/0".
        ImageGalleryFragment gallery = ((ImageGalleryActivity) getActivity()).getGalleryFragment();
        int itemCount = gallery == null ? 0 : gallery.getItemCount();

        ((TextView) findView(R.id.tv_status)).setText(String.format("%1$s/%2$s", curPos, itemCount));

        // The loading bar is hidden only when a bitmap arrives, so it stays visible until a load
        // succeeds.
        Glide.with(getContext()).asBitmap()
                .load(item.getLink())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        thumbView.setImageBitmap(resource);
                        thumbView.setVisibility(View.GONE);
                        thumbView.setVisibility(View.VISIBLE);
                        // Resetting zoom to 1 puts the new bitmap unzoomed, which also lets the
                        // touch listener hand swipes back to the pager.
                        thumbView.setZoom(1f);
                        loadingBar.setVisibility(View.GONE);
                    }
                });
    }
}
