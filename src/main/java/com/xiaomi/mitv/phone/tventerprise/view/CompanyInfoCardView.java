/*
 * Renders a company summary card from a CompanyInfo: name, logo with its card background, industry
 * and size. comLogo is first looked up as a key among the bundled default logos. A hit uses the
 * matching local drawables for both background and logo; a miss treats comLogo as an image source
 * for Glide over a default background. Industry and size are written only when they hold usable
 * values.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.CompanyLogo;
import com.xiaomi.mitv.vpa.data.CompanyInfo;

import java.util.Arrays;

public class CompanyInfoCardView extends ConstraintLayout {

    private TextView companyName;
    private ImageView companyLogo;
    private TextView companyIndustry;
    private TextView companySize;
    private ConstraintLayout companyCard;

    public CompanyInfoCardView(Context context) {
        this(context, null);
    }

    public CompanyInfoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the card layout is inflated whether the view is built in
     * code or from XML.
     */
    public CompanyInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View cardView = layoutInflater.inflate(R.layout.em_layout_company_card, this);
        companyName = cardView.findViewById(R.id.company_name);
        companyLogo = cardView.findViewById(R.id.company_logo);
        companyIndustry = cardView.findViewById(R.id.company_industry);
        companySize = cardView.findViewById(R.id.company_size);
        companyCard = cardView.findViewById(R.id.my_company_card);
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        companyName.setText(companyInfo.comName);
        // The same key selects both the card background and the inner logo drawable from the
        // default map.
        if (CompanyLogo.getDefaultLogos().containsKey(companyInfo.comLogo)) {
            companyCard.setBackgroundResource(CompanyLogo.getDefaultLogos().get(companyInfo.comLogo).logoBgDrawableId);
            Glide.with(this).load(CompanyLogo.getDefaultLogos().get(companyInfo.comLogo).logoInnerDrawableId).into(companyLogo);
        } else {
            companyCard.setBackgroundResource(R.drawable.em_logo_bg_default6);
            // Loading is asynchronous: the default avatar shows while it runs and stays if loading
            // fails. The image is centre-cropped and then given rounded corners of
            // em_avatar_radius_card.
            Glide.with(this).load(companyInfo.comLogo)
                    .placeholder(R.drawable.common_avatar_default)
                    .error(R.drawable.common_avatar_default)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(getContext().getResources().getDimensionPixelOffset(R.dimen.em_avatar_radius_card)))).into(companyLogo);
        }
        // A null or empty industry leaves the text view as it was, either the layout default or a
        // value from an earlier call.
        if (!TextUtils.isEmpty(companyInfo.comIndustry)) {
            companyIndustry.setText(companyInfo.comIndustry);
        }
        // Only values listed in CompanyInfo.companySizeArray are shown; any other comType, such as
        // free text, leaves the size text unchanged.
        if (Arrays.asList(CompanyInfo.companySizeArray).contains(companyInfo.comType)) {
            companySize.setText(companyInfo.comType);
        }

    }
}
