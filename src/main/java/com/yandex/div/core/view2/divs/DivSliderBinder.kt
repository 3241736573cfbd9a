/*
 * Builds a SliderTextStyle from a DivSlider.TextStyle by resolving each of its expressions with
 * the given resolver and converting measured values with the display metrics.
 */
package com.yandex.div.core.view2.divs

import android.util.DisplayMetrics
import com.yandex.div.core.font.DivTypefaceProvider
import com.yandex.div.internal.widget.slider.SliderTextStyle
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivSlider

/**
 * When d, or its a or b part, is null, the matching float argument falls back to 0f.
 */
private fun DivSlider.TextStyle.b(
    metrics: DisplayMetrics,
    typefaceProvider: DivTypefaceProvider,
    resolver: ExpressionResolver
) = SliderTextStyle(
    a.c(resolver).J(b.c(resolver), metrics).toFloat(),
    Q(c.c(resolver), typefaceProvider),
    d?.a?.s0(metrics, resolver)?.toFloat() ?: 0f,
    d?.b?.s0(metrics, resolver)?.toFloat() ?: 0f,
    e.c(resolver)
)
