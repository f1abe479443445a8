/*
 * Checks helper classes against the platform or Compose objects they wrap: transfer functions
 * against Compose's sRGB curves, an okhttp listener factory, a comparator over pairs and Compose
 * layout nodes, property references, and wrappers for blend modes, colour spaces, render nodes,
 * insets and text layout. Tests build real objects, call the helper, and read the result back
 * through the public API, with tolerances of 1e-9 for the curve values.
 */
package helpers

import android.content.ClipData
import android.graphics.BlendMode
import android.graphics.ColorSpace
import android.graphics.Insets
import android.graphics.RenderNode
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.LinearInterpolator
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.TransferParameters
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.zIndex
import androidx.core.view.ContentInfoCompat
import androidx.test.core.app.ApplicationProvider
import animation.EasingAdapter
import app.property.LayoutComparator
import app.property.createMutableProperty
import app.property.throwIfNotNull
import colorspace.ColorSpaceFunction
import function.EventListenerFactoryAdapter
import function.RgbFunction
import function.TransferFunction
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import platform.BlendModeCompat
import platform.ColorSpaceCompat
import platform.WindowInsetsCompat
import render.RenderNodeHelper
import text.TextCompat
import text.WindowInsetsAnimationCompat

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun colorFunctionsMatchComposeColorSpaces() {
        val srgb = ColorSpaces.Srgb as Rgb
        val extended = ColorSpaces.ExtendedSrgb
        // e and f are 0.01 and 0.02 instead of sRGB's zeros, so the offset terms of the parametric
        // curve are exercised too.
        val withEf = TransferParameters(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0.01, 0.02)
        val custom = Rgb("ef", srgb.primaries, srgb.whitePoint, withEf)
        // For the EOTF checks, 0.02 lies below d = 0.04045 and so uses the linear segment, while
        // 0.5 and 0.9 use the power segment.
        listOf(0.02, 0.5, 0.9).forEach { x ->
            assertEquals(srgb.oetf(x), TransferFunction(srgb.transferParameters!!, 0).invoke(x), 1e-9)
            assertEquals(custom.oetf(x), TransferFunction(withEf, 1).invoke(x), 1e-9)
            assertEquals(srgb.eotf(x), TransferFunction(srgb.transferParameters!!, 2).invoke(x), 1e-9)
            assertEquals(custom.eotf(x), TransferFunction(withEf, 3).invoke(x), 1e-9)
            assertEquals(srgb.oetf(x), EventListenerFactoryAdapter(srgb, 0).invoke(x), 1e-9)
            assertEquals(srgb.eotf(x), EventListenerFactoryAdapter(srgb, 1).invoke(x), 1e-9)
            // x - 0.5 gives -0.48, 0.0 and 0.4, so a negative input is compared as well.
            assertEquals(extended.oetf(x - 0.5), ColorSpaceFunction(5).invoke(x - 0.5), 1e-9)
            assertEquals(extended.eotf(x - 0.5), ColorSpaceFunction(6).invoke(x - 0.5), 1e-9)
            assertEquals(x, ColorSpaceFunction(0).invoke(x), 0.0)
            // The two RgbFunction selectors with the same 2.2 exponent must undo each other within
            // 1e-9.
            assertEquals(x, RgbFunction(2.2, 1).invoke(RgbFunction(2.2, 0).invoke(x)), 1e-9)
            assertEquals(LinearEasing.transform(x.toFloat()), EasingAdapter().transform(x.toFloat()), 0f)
        }
        // Inputs outside 0 to 1 are expected back exactly at the nearer end: 1.5 gives 1.0 and
        // -0.5 gives 0.0.
        assertEquals(1.0, EventListenerFactoryAdapter(srgb, 0).invoke(1.5), 0.0)
        assertEquals(0.0, RgbFunction(2.2, 1).invoke(-0.5), 0.0)
        val payload = ContentInfoCompat.Builder(ClipData.newPlainText("", "x"), ContentInfoCompat.SOURCE_APP).build()
        // The very same ContentInfoCompat instance is expected back.
        assertSame(payload, ColorSpaceFunction(0).onReceiveContent(payload))
    }

    @Test
    fun eventListenerFactoryGivesTheTarget() {
        val listener = object : EventListener() {}
        val call = OkHttpClient().newCall(Request.Builder().url("http://localhost/").build())
        // The factory is expected to return the listener it was built with, whatever the call.
        assertSame(listener, EventListenerFactoryAdapter(listener, 0).create(call))
    }

    @Test
    fun layoutComparatorOrdersNodesByZAndPairsBySpan() {
        assertEquals(listOf(3 to 4, 2 to 4, 0 to 5), listOf(0 to 5, 3 to 4, 2 to 4).sortedWith(LayoutComparator(1)))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Box { Box(Modifier.zIndex(2f)); Box(Modifier.zIndex(0f)); Box(Modifier.zIndex(1f)) } }
        compose.waitForIdle()
        // LayoutNode is internal to Compose: reach the nodes by reflection.
        fun children(node: Any) = node.javaClass.getMethod("getChildren\$ui_release").invoke(node) as List<*>
        // The content view's first child is the ComposeView, whose first child is the owner;
        // getRoot gives the root LayoutNode, and the test takes that root's first child as the
        // outer Box.
        val owner = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val boxes = children(children(owner.javaClass.getMethod("getRoot").invoke(owner))[0]!!)
        // The boxes were declared with zIndex 2, 0 and 1, so the expected order boxes[1],
        // boxes[2], boxes[0] is ascending z.
        assertEquals(listOf(boxes[1], boxes[2], boxes[0]), boxes.sortedWith(LayoutComparator(0)))
    }

    @Test
    fun propertyRefs() {
        // Only the name is checked; the signature string describes a getter returning String.
        assertEquals("name", createMutableProperty(String::class.java, "name", "getName()Ljava/lang/String;", 0).name)
        throwIfNotNull(null)
        // null passes without a throw, while a plain Modifier.Element is expected to fail with
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { throwIfNotNull(object : Modifier.Element {}) }
    }

    @Test
    fun graphicsWrappersReachTheirObjects() {
        // Only the blend mode is read back from the filter.
        assertEquals(BlendMode.SRC_IN, BlendModeCompat.createBlendModeColorFilter(-16711936, BlendMode.SRC_IN).mode)

        val extended = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
        // Extended sRGB's component range is close to -0.799 to 2.399, compared here within 1e-3.
        assertEquals(-0.799f, ColorSpaceCompat.getMinValue(extended), 1e-3f)
        assertEquals(2.399f, ColorSpaceCompat.getMaxValue(extended), 1e-3f)
        val srgb = ColorSpace.get(ColorSpace.Named.SRGB) as ColorSpace.Rgb
        // The arguments follow the platform order a, b, c, d, e, f, g, with 2.4 as g, the
        // exponent.
        val params = ColorSpaceCompat.createTransferParameters(1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0.0, 0.0, 2.4)
        assertEquals(params, ColorSpaceCompat.createRgb("p", srgb.primaries, srgb.whitePoint, params).transferParameters)
        val byOperators = ColorSpaceCompat.createRgb("o", srgb.primaries, srgb.whitePoint, { it * 2 }, { it / 2 }, 0f, 2f)
        // With an OETF that doubles its input, 0.4 maps to 0.8, and the maximum is the 2f passed
        // last.
        assertEquals(0.8, byOperators.oetf.applyAsDouble(0.4), 1e-9)
        assertEquals(2f, byOperators.getMaxValue(0))
        val builder = StaticLayout.Builder.obtain("a b", 0, 3, TextPaint(), 100)
        ColorSpaceCompat.setJustificationMode(builder, Layout.JUSTIFICATION_MODE_INTER_WORD)
        // The built layout reporting inter-word justification shows the setter reached the
        // builder.
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, builder.build().justificationMode)

        val node = RenderNode("n")
        node.setPosition(0, 10, 100, 50)
        // setPosition gives top 10 and bottom 50; an offset of 5 moves both, to 15 and 55.
        RenderNodeHelper.offsetTopAndBottom(node, 5)
        assertEquals(listOf(15, 55), listOf(node.top, node.bottom))
        val view = View(ApplicationProvider.getApplicationContext())
        RenderNodeHelper.setForceDarkAllowed(view)
        // After the helper, force dark is off for this view.
        assertFalse(view.isForceDarkAllowed)
    }

    @Test
    fun insetsWrappersReachTheirObjects() {
        val one = Insets.of(1, 1, 1, 1)
        val two = Insets.of(2, 2, 2, 2)
        val first = WindowInsetsCompat.newBuilder()
        WindowInsetsCompat.setSystemWindowInsets(first, one)
        WindowInsetsCompat.setStableInsets(first, one)
        // The new builder starts from the built insets, so the system window insets of 1 carry
        // over while the stable insets are replaced by 2.
        val next = WindowInsetsCompat.newBuilder(first.build())
        WindowInsetsCompat.setStableInsets(next, two)
        val insets = next.build()
        assertEquals(listOf(one, two), listOf(insets.systemWindowInsets, insets.stableInsets))

        // The upper bound is the second Insets passed.
        assertEquals(two, WindowInsetsAnimationCompat.createBounds(one, two).upperBound)
        assertEquals(200, WindowInsetsAnimationCompat.createAnimation(WindowInsets.Type.ime(), LinearInterpolator(), 200).durationMillis)
        val builder = WindowInsets.Builder()
        // Insets set for the combined status and navigation mask can be read back under navigation
        // bars alone.
        WindowInsetsAnimationCompat.setInsets(builder, WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars(), two)
        assertEquals(two, builder.build().getInsets(WindowInsets.Type.navigationBars()))
    }

    @Test
    fun textCompatMeasuresBoringText() {
        val paint = TextPaint()
        val metrics = TextCompat.isBoring("Hi", paint, TextDirectionHeuristics.LTR)!!
        // Text with a newline is not boring, so null comes back; the metrics for "Hi" then build a
        // one-line layout.
        assertNull(TextCompat.isBoring("two\nlines", paint, TextDirectionHeuristics.LTR))
        val layout = TextCompat.createBoringLayout("Hi", paint, 100, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, metrics, true, null, 100, true)
        assertEquals(1, layout.lineCount)
    }
}
