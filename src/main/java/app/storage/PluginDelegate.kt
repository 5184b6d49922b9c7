/*
 * Packs many unrelated behaviours into one class, and each instance takes one role chosen by kind.
 * The roles are a shared-preferences backend, keystore-backed secure storage with method-call
 * dispatch and biometric migration, SIV, CMAC and HMAC key builders, camera output-size ordering,
 * encoder-profile filtering, surface and GL overlay processing, recording keyframe gating,
 * speed-adjusted time mapping, URL launching, an audio-player registry and reflective socket
 * calls. Each constructor sets kind and fills primary, secondary and tertiary, and that role's
 * methods cast the slots back. So a method works only on an instance built for its role. Shared
 * callbacks such as onSuccess, onError, profilesFor, hasProfile and release branch on kind.
 */
package app.storage

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricManager.Authenticators
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.util.Rational
import android.util.Size

import androidx.datastore.preferences.protobuf.T_2

import base.OwnerTask
import base.ValueHolder

import bytes.ByteSeq

import app.dispatch.MultiTaskRunnable as EntryTask

import camera.CancelledOperationException
import camera.ComponentBundle
import camera.ContextBinding
import camera.InputSurfaceRequest
import app.task2.SurfaceSetupException as ProcessingException
import camera.RangeSpec
import camera.SurfaceTask
import camera.TransformInfo
import camera.ValueFunction

import cameracore.CameraInfoSource
import cameracore.CameraRef
import cameracore.OutputConfig
import cameracore.ProfileGroup
import cameracore.ProfileGroupValue
import cameracore.ProfileSet
import cameracore.ProfilesProvider
import cameracore.ShaderProgram
import cameracore.SizeOutputConfig
import cameracore.VideoProfileData
import cameracore.VideoProfileValues

import camerautil.AreaComparator
import camerautil.AspectRatios
import camerautil.RatioDistanceComparator
import camerautil.Transforms

import channel.CallHandler
import channel.CallResult
import channel.Messenger
import channel.MethodInvocation

import ciphers.KeyCipher

import collect.ItemList

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.Z_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c0_2
import com.google.common.base.Preconditions

import compat.RangeMatcher

import completer.Resolver
import completer.ResultCompleter

import customtabs.TabIntentBuilder

import encoderoutput.OutputConfigInfo

import encoderprofiles.EncoderConfigs

import encoders.BaseEncoder
import encoders.MissingEncoderException
import encoders.TypeEncoder

import encoding.ProtoWriter

import frames.FrameQueueManager

import futures.FailedFuture
import futures.FutureUtil
import futures.ResultCallback

import gl.GlObjectsSource
import gl.ProcessingFailure
import gl.TextureData

import glchain.InputListener
import glchain.ListenerTask
import glchain.OutputListener
import glchain.OverlayFrame
import glchain.OverlayMatrixHelper
import glchain.ProducerTask
import glchain.ShaderStage
import glchain.TaskQueue

import glutil.Dimensions
import glutil.GlFailure
import glutil.GlHelper
import glutil.LongList
import glutil.MediaMath

import inject.ValueProvider

import io.flutter.plugins.urllauncher.WebViewActivity

import launcher.BrowserSettings
import launcher.LaunchApi
import launcher.NoActivityException
import launcher.WebViewSettings

import layout.ActivityListener
import layout.ListenerRegistry

import listenable.PendingResult

import mac.CmacKeyData
import mac.CmacPrefixVariant
import mac.CmacSettings
import mac.HmacKeyData
import mac.HmacPrefixVariant
import mac.HmacSettings

import outconfig.OutputSpec

import persistence.SchemaStore

import player.AudioPlayer

import prefix.OutputPrefixes

import processing.CreateOutputSurface
import processing.OutputMap
import processing.OutputSurface
import processing.ProcessorInput
import processing.SurfaceLink
import processing.SurfaceSink

import recording.AudioSettings
import recording.MediaSettings
import recording.RecordingEngine
import recording.RecordingSession
import recording.VideoSettings

import requests.PendingRequests

import resolution.SizeSelector
import resolution.SizeStrategy

import scheduling.CancelListener
import scheduling.HandlerFuture

import securestorage.AuthResultListener
import securestorage.BiometricMigration
import securestorage.CallKeys
import securestorage.MainThreadResult
import securestorage.PendingCall
import securestorage.SecureStore
import securestorage.StorageOptions

import selection.SizeDefaults

import sharedprefs.DecodingCollector
import sharedprefs.ListEncoder
import sharedprefs.PreferenceValues
import sharedprefs.PreferencesBackendApi
import sharedprefs.PreferencesOptions
import sharedprefs.StoreAdapter
import sharedprefs.StringListEncoder
import sharedprefs.StringListKind
import sharedprefs.StringListResult

import sizeutil.SizeUtils

import storekeys.PreferenceKey

import streams.ValueCollector
import streams.ValueStream

import support.LayoutInfo
import support.MapTask
import support.ResultChecks

import tasks.CompletionListener
import app.storage.PendingTask

import timing.SpeedSchedule

import video.CapabilityLookup
import video.EncodeFailure
import video.EncodeListener
import video.EncodedChunk
import video.EncoderCapabilities
import video.EncoderTask

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.AlgorithmParameterSpec
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.locks.ReentrantLock

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLSocket
import javax.security.auth.x500.X500Principal

/**
 * Every interface method exists on every instance. Calling one on an instance built for another
 * role fails at the first slot cast, because the slot holds a different type or null.
 */
class PluginDelegate : ResultCallback, PreferencesBackendApi, ValueStream, AuthResultListener, LaunchApi,
    ValueProvider, KeyCipher, Resolver, CompletionListener, SurfaceSink, EncodeListener, ProfilesProvider,
    CallHandler, InputListener, OutputListener {

    // Selects which of the behaviours below an instance carries; the three slots hold its state.
    @JvmField
    val kind: Int

    /**
     * What each slot holds depends on the constructor. Examples are the key alias for the keystore
     * role, the segment output start times for the speed-mapping role, and the camera info source
     * for size selection.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Several roles keep a mutable cache or registry here that methods change in place. Examples
     * are the per-quality profile caches, the id-to-player map and the output map rebuilt by
     * processOutputs.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Leaves all three slots null. The CMAC parameter setters below fill primary and tertiary in
     * place before buildCmacParameters reads them.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    private fun noOp() {}

    /**
     * Each setter opens a fresh editor and uses apply(), which updates the in-memory map at once
     * and writes to disk asynchronously, so no write failure reaches the caller.
     */
    override fun setBool(key: String, value: Boolean, options: PreferencesOptions) {
        getPreferences(options).edit().putBoolean(key, value).apply()
    }

    override fun getLong(key: String, options: PreferencesOptions): Long? {
        val preferences = getPreferences(options)
        // contains is checked first, so a missing key returns null instead of the fallback 0.
        if (preferences.contains(key)) {
            val value: Long = try {
                preferences.getLong(key, 0L)
            } catch (e: ClassCastException) {
                preferences.getInt(key, 0).toLong()
            }
            return value
        }
        return null
    }

    /**
     * Synchronized like the other FrameQueueManager callbacks in this class, so flushes, queued
     * frames, readiness and end-of-stream signals reach the shared manager one at a time.
     */
    @Synchronized
    override fun onFlush() {
        (secondary as FrameQueueManager).onFlush()
        val taskQueue = tertiary as TaskQueue
        val producer = primary as ShaderStage
        taskQueue.submit(ProducerTask(producer, 0), true)
    }

    /**
     * Kind 23 adds a derived HDR backup profile to the source's profiles. Any other kind filters
     * profiles by the range from the ProfilesProvider constructor, so its slots must be laid out
     * that way.
     */
    override fun profilesFor(quality: Int): ProfileGroup? {
        return when (kind) {
            23 -> profilesWithHdrBackup(quality)
            else -> profilesMatchingRange(quality)
        }
    }

    override fun getCipher(context: Context): Cipher? {
        return null
    }

    /**
     * A CancellationException fails the completer in secondary with a CancelledOperationException
     * whose message is the tertiary text plus " cancelled.", for example "capture cancelled.".
     * checkState throws if setException returns false. Any other failure completes the completer
     * with null, not with an error.
     */
    override fun onFailure(error: Throwable) {
        val completer = secondary as ResultCompleter
        if (error is CancellationException) {
            Preconditions.checkState(
                completer.setException(CancelledOperationException((tertiary as String?) + " cancelled.", error)),
                null
            )
            return
        }
        completer.set(null)
    }

    /**
     * Always returns an already failed future, so callers receive the exception and never a
     * snapshot.
     */
    override fun takeSnapshot(quality: Int, rotationDegrees: Int): PendingResult {
        val exception = Exception("Snapshot not supported by external SurfaceProcessor")
        return FailedFuture(exception, 1)
    }

    override fun getDouble(key: String, options: PreferencesOptions): Double? {
        val preferences = getPreferences(options)
        if (preferences.contains(key)) {
            // Doubles are stored as strings with a fixed prefix (see setDouble), so the text is
            // run through PreferenceValues.decode with the list encoder and cast to Double. A
            // non-Double result makes the cast throw.
            val decoded = PreferenceValues.decode(preferences.getString(key, ""), tertiary as ListEncoder)
            return decoded as Double
        }
        return null
    }

    override fun clear(allowList: List<String>?, options: PreferencesOptions) {
        val preferences = getPreferences(options)
        val editor = preferences.edit()
        val all = preferences.all
        val matchingKeys = ArrayList<String>()
        for (key in all.keys) {
            // A null allow list is passed on as null, and PreferenceValues.passesFilter alone
            // decides which keys are removed.
            if (PreferenceValues.passesFilter(key, all[key], allowList?.toSet())) {
                matchingKeys.add(key)
            }
        }
        // All matching keys are removed through one editor and a single apply, so the removals
        // land together.
        val iterator = matchingKeys.iterator()
        while (iterator.hasNext()) {
            editor.remove(iterator.next())
        }
        editor.apply()
    }

    override fun setLong(key: String, value: Long, options: PreferencesOptions) {
        getPreferences(options).edit().putLong(key, value).apply()
    }

    @Throws(Exception::class)
    override fun unwrap(wrappedKey: ByteArray): Key {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // load(null) must run before an AndroidKeyStore instance can be queried, and each call
        // reloads it.
        keyStore.load(null)
        val alias = primary as String?
        val key = keyStore.getKey(alias, null) ?: throw Exception("No key found under alias: " + alias)
        // Fails when the alias resolves to a key that is not a private key, so only the RSA pair
        // made by the keystore constructor can unwrap.
        if (key !is PrivateKey) {
            throw Exception("Not an instance of a PrivateKey")
        }
        val cipher = rsaCipher()
        // Unwrapping needs the private key. The result is rebuilt as an AES secret key.
        cipher.init(Cipher.UNWRAP_MODE, key, parameterSpec())
        return cipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY)
    }

    override fun setString(key: String, value: String, options: PreferencesOptions) {
        getPreferences(options).edit().putString(key, value).apply()
    }

    @Throws(Exception::class)
    override fun wrap(spec: SecretKeySpec): ByteArray {
        // The alias in primary must name the pair created by the keystore constructor. A missing
        // certificate or public key throws with the alias in the message.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val alias = primary as String?
        val certificate = keyStore.getCertificate(alias)
            ?: throw Exception("No certificate found under alias: " + alias)
        val publicKey = certificate.publicKey ?: throw Exception("No key found under alias: " + alias)
        val cipher = rsaCipher()
        // Wrapping needs only the public key taken from the certificate.
        cipher.init(Cipher.WRAP_MODE, publicKey, parameterSpec())
        return cipher.wrap(spec)
    }

    /**
     * primary holds the parameters, secondary the key bytes and tertiary the optional ID. The
     * checks run in this order: both present, byte count equal to keySizeBytes, then an ID present
     * exactly when the parameters require one.
     */
    @Throws(GeneralSecurityException::class)
    fun buildSivKey(): SivKeyData {
        val settings = primary as SivSettings?
        if (settings != null) {
            val keyMaterial = secondary as ValueHolder?
            if (keyMaterial != null) {
                if (settings.keySizeBytes != (keyMaterial.value as ByteSeq).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                if (settings.hasIdRequirement() && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!(primary as SivSettings).hasIdRequirement() && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val variant = (primary as SivSettings).variant
                val outputPrefix: ByteSeq
                // NO_PREFIX gives an empty output prefix, CRUNCHY the legacy prefix built from the
                // ID, and TINK the tink prefix. Any other variant throws IllegalStateException.
                if (variant === SivPrefixVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY
                } else if (variant === SivPrefixVariant.CRUNCHY) {
                    outputPrefix = OutputPrefixes.legacy(tertiary as Int?)
                } else {
                    if (variant !== SivPrefixVariant.TINK) {
                        throw IllegalStateException("Unknown AesSivParameters.Variant: " + (primary as SivSettings).variant)
                    }
                    outputPrefix = OutputPrefixes.tink(tertiary as Int?)
                }
                return SivKeyData(primary as SivSettings, secondary as ValueHolder, outputPrefix, tertiary as Int?)
            }
        }
        // Unlike the CMAC and HMAC builders, missing parameters or key material raise
        // IllegalArgumentException here, not GeneralSecurityException.
        throw IllegalArgumentException("Cannot build without parameters and/or key material")
    }

    /**
     * Runs the same checks in the same order as the SIV builder, with the CMAC types. Missing
     * inputs throw GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun buildCmacKey(): CmacKeyData {
        val settings = primary as CmacSettings?
        if (settings != null) {
            val keyMaterial = secondary as ValueHolder?
            if (keyMaterial != null) {
                if (settings.keySizeBytes != (keyMaterial.value as ByteSeq).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                if (settings.hasIdRequirement() && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!(primary as CmacSettings).hasIdRequirement() && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val variant = (primary as CmacSettings).variant
                val outputPrefix: ByteSeq
                // NO_PREFIX gives an empty prefix, LEGACY and CRUNCHY share the legacy prefix
                // derived from the ID, and TINK gets the tink prefix.
                if (variant === CmacPrefixVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY
                } else if (variant !== CmacPrefixVariant.LEGACY && variant !== CmacPrefixVariant.CRUNCHY) {
                    if (variant !== CmacPrefixVariant.TINK) {
                        throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + (primary as CmacSettings).variant)
                    }
                    outputPrefix = OutputPrefixes.tink(tertiary as Int?)
                } else {
                    outputPrefix = OutputPrefixes.legacy(tertiary as Int?)
                }
                return CmacKeyData(primary as CmacSettings, secondary as ValueHolder, outputPrefix, tertiary as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Reads the tag size from primary (setTagSizeBytes), the variant from secondary and the key
     * size from tertiary (setKeySizeBytes). Key size is checked first, so with nothing set the
     * error is "key size not set".
     */
    @Throws(GeneralSecurityException::class)
    fun buildCmacParameters(): CmacSettings {
        val keySize = tertiary as Int? ?: throw GeneralSecurityException("key size not set")
        if (primary as Int? == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if (secondary as CmacPrefixVariant? == null) {
            throw GeneralSecurityException("variant not set")
        }
        return CmacSettings(keySize, primary as Int?, secondary as CmacPrefixVariant?)
    }

    /**
     * Mirrors the CMAC builder. Both slots must be present, the key length must equal keySizeBytes
     * and an ID must be present exactly when required; then the prefix is chosen by variant, with
     * LEGACY and CRUNCHY sharing the legacy form.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): HmacKeyData {
        val settings = primary as HmacSettings?
        if (settings != null) {
            val keyMaterial = secondary as ValueHolder?
            if (keyMaterial != null) {
                if (settings.keySizeBytes != (keyMaterial.value as ByteSeq).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                if (settings.hasIdRequirement() && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!(primary as HmacSettings).hasIdRequirement() && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val variant = (primary as HmacSettings).variant
                val outputPrefix: ByteSeq
                if (variant === HmacPrefixVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY
                } else if (variant !== HmacPrefixVariant.LEGACY && variant !== HmacPrefixVariant.CRUNCHY) {
                    if (variant !== HmacPrefixVariant.TINK) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: " + (primary as HmacSettings).variant)
                    }
                    outputPrefix = OutputPrefixes.tink(tertiary as Int?)
                } else {
                    outputPrefix = OutputPrefixes.legacy(tertiary as Int?)
                }
                return HmacKeyData(primary as HmacSettings, secondary as ValueHolder, outputPrefix, tertiary as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    fun buildMediaSpec(): MediaSettings {
        var missing: String
        if (primary as VideoSettings? == null) {
            missing = " videoSpec"
        } else {
            missing = ""
        }
        if (secondary as AudioSettings? == null) {
            missing = missing + " audioSpec"
        }
        if (tertiary as Int? == null) {
            missing = missing + " outputFormat"
        }
        // Names of all absent parts are collected before throwing. For example, a missing video
        // spec and output format give "Missing required properties: videoSpec outputFormat".
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return MediaSettings(primary as VideoSettings?, secondary as AudioSettings?, tertiary as Int?)
    }

    fun linkConsumer(link: SurfaceLink, entry: Map.Entry<*, *>) {
        val value = entry.value as SurfaceLink
        val size = link.streamSpec.resolution()
        val crop = (entry.key as OutputSpec).cropRect()
        // The transform uses the input link's resolution and the spec's crop, rotation and
        // mirroring. The camera reference in secondary is attached only when the link carries a
        // camera transform.
        val cameraRef = if (link.hasCameraTransform) secondary as CameraRef? else null
        val rotationDegrees = (entry.key as OutputSpec).rotationDegrees()
        val mirroring = (entry.key as OutputSpec).isMirroring()
        val transformInfo = TransformInfo(size, crop, cameraRef, rotationDegrees, mirroring)
        val targets = (entry.key as OutputSpec).targets()
        Z_2.a()
        value.checkNotClosed()
        // A second link attempt is rejected. The flag is set before the async work starts, so a
        // repeat call fails even while the first is still pending.
        Preconditions.checkState(!value.consumerLinked, "Consumer can only be linked once.")
        value.consumerLinked = true
        val settableSurface = value.settableSurface
        // When the settable surface's future completes, CreateOutputSurface builds the output
        // surface from the targets and transform. LinkCallback(22, this, value, false) then
        // receives the outcome.
        FutureUtil.addCallback(
            FutureUtil.transformAsync(
                settableSurface.surfaceFuture(),
                CreateOutputSurface(value, settableSurface, targets, transformInfo, null),
                c0_2.d()
            ),
            LinkCallback(22, this, value, false),
            c0_2.d()
        )
    }

    /**
     * The alias joins the package name, a fixed suffix and the options' alias suffix. Changing any
     * part makes the keystore constructor look up, and if needed create, a different key pair.
     */
    fun keyAlias(): String {
        return (secondary as Context).packageName + ".FlutterSecureStoragePluginKey" + (tertiary as StorageOptions).aliasSuffix()
    }

    /**
     * Every preferences method resolves its file here on each call, using the Context in
     * secondary. A non-null fileName names the file directly; both cases use MODE_PRIVATE.
     */
    fun getPreferences(options: PreferencesOptions): SharedPreferences {
        val context = secondary as Context
        val fileName = options.fileName
        // A null file name selects packageName + "_preferences", the file Android uses for default
        // shared preferences.
        if (fileName == null) {
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    fun disposeAllPlayers() {
        val players = tertiary as HashMap<*, *>
        // Disposal iterates over a copy of the values, and the map itself is emptied only after
        // every player has been disposed.
        val snapshot = ArrayList(players.values)
        for (player in snapshot) {
            (player as AudioPlayer).dispose()
        }
        players.clear()
    }

    @Throws(ProcessingFailure::class, GlFailure::class)
    fun drawFrames(overlays: ItemList, output: TextureData) {
        val matrixHelper = secondary as OverlayMatrixHelper
        // The shader program is created on the first call and kept in tertiary, so later frames
        // reuse it. An IOException while loading the shader sources becomes a ProcessingFailure.
        if (tertiary as ShaderProgram? == null) {
            try {
                val newProgram = ShaderProgram(primary as Context, R.raw.vshader, R.raw.fshader)
                tertiary = newProgram
                newProgram.setBufferAttribute("aFramePosition", GlHelper.frameCoordinates())
                (tertiary as ShaderProgram).setFloatsUniform("uTexTransformationMatrix", GlHelper.identityMatrix())
            } catch (e: IOException) {
                throw ProcessingFailure(e)
            }
        }

        val fboId = output.fboId
        val height = output.height
        val width = output.width

        // The framebuffer is focused and its size handed to the matrix helper before drawing, so
        // overlay matrices are computed for this output's dimensions.
        GlHelper.focusFramebuffer(fboId, width, height)
        matrixHelper.outputSize = Dimensions(width, height)
        GlHelper.clearFocusedBuffers()

        val program = tertiary as ShaderProgram
        program.use()
        GLES20.glEnable(GLES20.GL_BLEND)
        // Colour is blended source-over by source alpha. Alpha uses ONE and ONE_MINUS_SRC_ALPHA,
        // so destination alpha builds up coverage across overlays.
        GLES20.glBlendFuncSeparate(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GlHelper.checkGlError()

        // Overlays are drawn from the last index down to 0. With blending, index 0 is drawn last
        // and ends up on top.
        for (i in overlays.itemCount - 1 downTo 0) {
            val overlay = overlays.get(i) as OverlayFrame
            val overlayProgram = tertiary as ShaderProgram
            val texture = overlay.texture

            overlayProgram.setSamplerTexIdUniform(texture.texId, 0, "uTexSampler")

            val textureMatrix = matrixHelper.transformationMatrix(Dimensions(texture.width, texture.height), overlay.settings)
            overlayProgram.setFloatsUniform("uTransformationMatrix", textureMatrix)
            overlayProgram.setFloatUniform("uAlphaScale", 1.0f)

            // Perform the draw command.
            overlayProgram.bindAttributesAndUniforms()
            // Four vertices in a triangle strip form the single quad covering the frame
            // coordinates set when the program was created.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0 /* offset */, 4 /* count */)
            GlHelper.checkGlError()
        }
        // Blending is switched off again so later GL work on the same context starts without it.
        GLES20.glDisable(GLES20.GL_BLEND)
        GlHelper.checkGlError()
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val encoders = primary as HashMap<*, *>
        val writer = ProtoWriter(stream, encoders, secondary as HashMap<*, *>, tertiary as TypeEncoder)
        // A null value writes nothing. Otherwise the encoder is looked up by the value's exact
        // runtime class, so a subclass with no entry of its own raises MissingEncoderException.
        if (value == null) {
            return
        }
        val encoder: BaseEncoder = encoders[value.javaClass] as TypeEncoder?
            ?: throw MissingEncoderException("No encoder for " + value.javaClass)
        encoder.encode(value, writer)
    }

    // Maps an input time to its output time using the recorded speed segments.
    fun toOutputTime(inputTime: Long): Long {
        val inputTimes = secondary as LongArray
        A7_2.e(inputTime != -9223372036854775807L && inputTime != Long.MIN_VALUE)
        A7_2.e(inputTime >= 0L)
        // The segment index comes from MediaMath.floorIndex over the input start times. The result
        // is that segment's output start plus the speed-adjusted offset into it. For example,
        // input 1500 in a segment starting at input 1000 and output 500 gives 500 +
        // durationAfterSpeed(500, speed).
        val index = MediaMath.floorIndex(inputTimes, inputTime, true)
        val segmentOutputTime = (primary as LongArray)[index]
        return MediaMath.durationAfterSpeed(inputTime - inputTimes[index], (tertiary as FloatArray)[index]) + segmentOutputTime
    }

    override fun onEncodedData(chunk: EncodedChunk) {
        val session = secondary as RecordingSession
        val engine = tertiary as RecordingEngine
        // Until a muxer exists, video is held back. The muxer starts only on a keyframe and, with
        // audio enabled, only once audio data is buffered.
        if (engine.muxer == null) {
            if (!engine.stopping) {
                val cached = engine.cachedVideoKeyframe
                val replacedCached: Boolean
                // At most one keyframe is cached. An older cached one is closed and replaced, so
                // its buffer is released before the new chunk is considered.
                if (cached != null) {
                    cached.close()
                    engine.cachedVideoKeyframe = null
                    replacedCached = true
                } else {
                    replacedCached = false
                }
                if (chunk.isKeyFrame()) {
                    engine.cachedVideoKeyframe = chunk
                    // With audio enabled and no audio buffered yet, the keyframe stays cached and
                    // nothing starts.
                    if (engine.isAudioEnabled() && engine.pendingAudioBuffer.isEmpty()) {
                        if (replacedCached) {
                            F_2.a("Recorder", "Replaced cached video keyframe with newer keyframe.")
                            return
                        }
                        F_2.a("Recorder", "Cached video keyframe while we wait for first audio sample before starting muxer.")
                        return
                    }
                    F_2.a("Recorder", "Received video keyframe. Starting muxer...")
                    // A keyframe with audio either disabled or already buffered starts the muxer
                    // immediately with this session.
                    engine.setupAndStartMuxer(session)
                    return
                }
                if (replacedCached) {
                    F_2.a("Recorder", "Dropped cached keyframe since we have new video data and have not yet received audio data.")
                }
                // A non-keyframe before the muxer is dropped: EncoderTask(encoder, 3) is queued on
                // the encoder's executor and the chunk is closed.
                F_2.a("Recorder", "Dropped video data since muxer has not yet started and data is not a keyframe.")
                val encoder = engine.videoEncoder
                encoder.executor.execute(EncoderTask(encoder, 3))
                chunk.close()
                return
            }
            // Once the engine is stopping, chunks are closed without being written.
            F_2.a("Recorder", "Drop video data since recording is stopping.")
            chunk.close()
            return
        }
        // With a running muxer, the chunk is written and then closed by use, even if writing
        // throws.
        chunk.use {
            engine.writeVideoData(it, session)
        }
    }

    fun parameterSpec(): AlgorithmParameterSpec? {
        return null
    }

    /**
     * Kind 3 forwards a pending result into a completer, kind 9 installs opened preferences and
     * passes success on, and kind 10 finishes a biometric re-encryption. Every other kind runs a
     * queued secure-storage method call.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> {
                FutureUtil.propagate(primary as PendingResult, secondary as ResultCompleter)
                return
            }
            // The SharedPreferences in primary are stored on the store before success is
            // forwarded, so the delegate in secondary runs with them in place.
            9 -> {
                (tertiary as SecureStore).preferences = primary as SharedPreferences?
                (secondary as PluginDelegate).onSuccess(null)
                return
            }
            10 -> {
                // The authentication result is checked first. The cipher in primary is then handed
                // to the store's factory, which creates the cipher used for re-encryption.
                ResultChecks.check(result)
                val migration = tertiary as BiometricMigration
                val completion = migration.completion
                try {
                    Log.d("FlutterSecureStorage", "Step 6/7: Initializing current biometric cipher...")
                    val store = migration.store
                    val cipher = store.cipherFactory.createCipher(store.context, primary as Cipher?)
                    Log.d("FlutterSecureStorage", "Step 7/7: Encrypting all data with current biometric cipher...")
                    // All data in secondary is re-encrypted into the target preferences before
                    // store.cipher is swapped. A failure therefore leaves the old cipher in place
                    // and the error goes to the completion.
                    SecureStore.reencryptAll(secondary as HashMap<*, *>, migration.targetPreferences, cipher)
                    store.cipher = cipher
                    Log.i(
                        "FlutterSecureStorage",
                        "Biometric\u2192Biometric migration completed! Data now uses new biometric cipher."
                    )
                    completion.setResult(null)
                } catch (e: Exception) {
                    Log.e("FlutterSecureStorage", "Failed to complete migration after second authentication", e)
                    completion.setError(e)
                }
                return
            }
            else -> {
                // Each branch answers through the MainThreadResult once. An exception in any
                // branch falls to the catch at the end, which decides between reset and error.
                val store = primary as SecureStore
                val pendingCall = tertiary as PendingCall
                val callResult = pendingCall.result as MainThreadResult
                try {
                    val call = pendingCall.call as MethodInvocation
                    var available = true
                    var readValue: String? = null
                    when (call.method) {
                        "write" -> {
                            val key = CallKeys.keyFor(store, call)
                            val value = (call.arguments as Map<*, *>)["value"] as String?
                            if (value != null) {
                                // On failure, handleFailure decides the outcome. false rethrows to
                                // the outer catch, while true retries the write once, and a second
                                // failure also reaches the outer catch.
                                try {
                                    store.write(key, value)
                                } catch (e: Exception) {
                                    if (!store.handleFailure("write", key, e)) {
                                        throw e
                                    }
                                    store.write(key, value)
                                }
                                callResult.success(null)
                            } else {
                                // A missing "value" argument is answered with error code "null"
                                // and nothing is written.
                                callResult.error("null", null, null)
                            }
                        }
                        "read" -> {
                            val key = CallKeys.keyFor(store, call)
                            // Existing keys are read and decoded. Absent keys are answered with
                            // null without touching the cipher.
                            if (store.preferences.contains(key)) {
                                try {
                                    val stored = store.preferences.getString(key, null)
                                    val options = store.options
                                    // A value is stored raw only when encryption is skipped and
                                    // decryption is not forced. Otherwise the stored text is
                                    // Base64 of the ciphertext. A null stored
                                    // string with encryption on leaves the result null.
                                    if (options.skipEncryption && !options.forceDecryption) {
                                        readValue = stored
                                    } else if (stored != null) {
                                        val encrypted = Base64.decode(stored, Base64.DEFAULT)
                                        val decrypted = store.cipher.decrypt(encrypted)
                                        readValue = String(decrypted, SecureStore.CHARSET)
                                    }
                                } catch (e: Exception) {
                                    // After handleFailure returns true, the same read runs once
                                    // more from a fresh getString.
                                    if (!store.handleFailure("read", key, e)) {
                                        throw e
                                    }
                                    val stored = store.preferences.getString(key, null)
                                    val options = store.options
                                    if (options.skipEncryption && !options.forceDecryption) {
                                        readValue = stored
                                    } else if (stored != null) {
                                        val encrypted = Base64.decode(stored, Base64.DEFAULT)
                                        val decrypted = store.cipher.decrypt(encrypted)
                                        readValue = String(decrypted, SecureStore.CHARSET)
                                    }
                                }
                                callResult.success(readValue)
                            } else {
                                callResult.success(null)
                            }
                        }
                        "readAll" -> {
                            val all: HashMap<*, *> = try {
                                store.readAll()
                            } catch (e: Exception) {
                                // readAll gets the same single retry after handleFailure returns
                                // true.
                                if (!store.handleFailure("readAll", null, e)) {
                                    throw e
                                }
                                store.readAll()
                            }
                            callResult.success(all)
                        }
                        "containsKey" -> {
                            val key = CallKeys.keyFor(store, call)
                            callResult.success(store.preferences.contains(key))
                        }
                        "delete" -> {
                            // delete and deleteAll use apply(), so success is reported before the
                            // change reaches disk.
                            val key = CallKeys.keyFor(store, call)
                            val editor = store.preferences.edit()
                            editor.remove(key)
                            editor.apply()
                            callResult.success(null)
                        }
                        "deleteAll" -> {
                            val editor = store.preferences.edit()
                            editor.clear()
                            editor.apply()
                            callResult.success(null)
                        }
                        "isBiometricAvailable" -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // biometricOnly restricts the check to BIOMETRIC_STRONG; otherwise
                                // a device credential also counts. Below API 30, availability is
                                // simply whether the device is secure.
                                val biometricManager = store.context.getSystemService(BiometricManager::class.java)
                                // canAuthenticate needs API 30. Only BIOMETRIC_SUCCESS counts, and
                                // the device must also be secure.
                                if (biometricManager == null ||
                                    biometricManager.canAuthenticate(if (store.options.biometricOnly) Authenticators.BIOMETRIC_STRONG else Authenticators.BIOMETRIC_STRONG or Authenticators.DEVICE_CREDENTIAL) != BiometricManager.BIOMETRIC_SUCCESS ||
                                    !store.isDeviceSecure()
                                ) {
                                    available = false
                                }
                            } else {
                                available = store.isDeviceSecure()
                            }
                            callResult.success(available)
                        }
                        "isDeviceSecure" -> callResult.success(store.isDeviceSecure())
                        else -> callResult.notImplemented()
                    }
                } catch (e: Exception) {
                    // With resetOnError, any failure wipes the whole preferences file and answers
                    // success with "Data has been reset". An error during that wipe, or any
                    // failure without the option, goes to pendingCall.reportError.
                    if ((secondary as StorageOptions).resetOnError) {
                        try {
                            val editor = store.preferences.edit()
                            editor.clear()
                            editor.apply()
                            callResult.success("Data has been reset")
                        } catch (resetError: Exception) {
                            pendingCall.reportError(resetError)
                        }
                    } else {
                        pendingCall.reportError(e)
                    }
                }
                return
            }
        }
    }

    /**
     * Looks up a public method by the name in secondary and the parameter types in tertiary. When
     * primary holds a class, the method's return type must be assignable to it; for example,
     * primary String with a method returning Object yields null.
     */
    fun findMethod(type: Class<*>): Method? {
        val methodName = secondary as String?
        val parameterTypes = tertiary as Array<Class<*>>
        var method: Method? = try {
            type.getMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        }
        // Only public methods are usable.
        if (method != null && (method.modifiers and java.lang.reflect.Modifier.PUBLIC) == 0) {
            method = null
        }
        if (method != null) {
            val returnType = primary as Class<*>?
            if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
                return null
            }
        }
        return method
    }

    /**
     * Stored as the fixed prefix followed by the number's text, so 1.5 is saved as prefix + "1.5"
     * and read back through getDouble.
     */
    override fun setDouble(key: String, value: Double, options: PreferencesOptions) {
        getPreferences(options).edit().putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + value).apply()
    }

    // Maps an output time back to its input time using the recorded speed segments.
    fun toInputTime(outputTime: Long): Long {
        val outputTimes = primary as LongArray
        A7_2.e(outputTime != -9223372036854775807L && outputTime != Long.MIN_VALUE)
        A7_2.e(outputTime >= 0L)
        // Inverse of toOutputTime. The index comes from the output start times, and the offset
        // into that segment is converted with durationBeforeSpeed before the segment's input start
        // is added.
        val index = MediaMath.floorIndex(outputTimes, outputTime, true)
        val segmentInputTime = (secondary as LongArray)[index]
        return MediaMath.durationBeforeSpeed(outputTime - outputTimes[index], (tertiary as FloatArray)[index]) + segmentInputTime
    }

    /**
     * Queues the produced texture and its timestamp with the queue manager, under the same lock as
     * the other frame callbacks.
     */
    @Synchronized
    override fun onOutputFrameAvailable(texture: TextureData, presentationTimeUs: Long) {
        (secondary as FrameQueueManager).queueInputFrame(texture, presentationTimeUs)
    }

    fun profilesWithHdrBackup(quality: Int): ProfileGroup? {
        val source = primary as T_2
        val cache = tertiary as HashMap<Int, ProfileGroup?>
        // The cache also stores null results, so a quality with no usable group is answered from
        // the cache without recomputing.
        if (cache.containsKey(quality)) {
            return cache[quality]
        }
        // Only when source.l(quality) is true is anything computed or cached; otherwise the result
        // is null.
        if (source.l(quality)) {
            val profiles = source.E(quality)
            val group: ProfileGroupValue?
            if (profiles != null) {
                val videoProfiles = ArrayList<Any?>(profiles.videoProfiles())
                var sdrProfile: VideoProfileData? = null
                // The base is the first video profile with hdrFormat 0. Without one, no backup is
                // derived.
                for (candidate in profiles.videoProfiles()) {
                    val profile = candidate as VideoProfileData
                    if (profile.hdrFormat() == 0) {
                        sdrProfile = profile
                        break
                    }
                }
                var backupProfile: VideoProfileValues?
                if (sdrProfile == null) {
                    backupProfile = null
                } else {
                    var codec = sdrProfile.codec()
                    var mediaType = sdrProfile.mediaType()
                    var profileId = sdrProfile.profile()
                    // For this base the codec becomes 5, the media type "video/hevc" and the
                    // profile 2.
                    if (1 != sdrProfile.hdrFormat()) {
                        codec = 5
                        mediaType = "video/hevc"
                        profileId = 2
                    }
                    var bitrate = sdrProfile.bitrate()
                    val bitDepth = sdrProfile.bitDepth()
                    // The bitrate is scaled by 10 over the base bit depth. For example, 8-bit at
                    // 10,000,000 bps gives 10,000,000 × 10 / 8 = 12,500,000, while a 10-bit base
                    // keeps its bitrate.
                    if (10 != bitDepth) {
                        val scaledBitrate = (bitrate * Rational(10, bitDepth).toDouble()).toInt()
                        if (F_2.d("BackupHdrProfileEncoderProfilesProvider")) {
                            F_2.a(
                                "BackupHdrProfileEncoderProfilesProvider",
                                String.format(
                                    "Base Bitrate(%dbps) * Bit Depth Ratio (%d / %d) = %d",
                                    Integer.valueOf(bitrate), Integer.valueOf(10), Integer.valueOf(bitDepth),
                                    Integer.valueOf(scaledBitrate)
                                )
                            )
                        }
                        bitrate = scaledBitrate
                    }
                    val frameRate = sdrProfile.frameRate()
                    val width = sdrProfile.width()
                    val height = sdrProfile.height()
                    val chromaSubsampling = sdrProfile.chromaSubsampling()
                    // The backup has bit depth 10 and hdrFormat 1, and keeps the base's frame
                    // rate, size and chroma subsampling.
                    backupProfile = VideoProfileValues(
                        codec, mediaType, bitrate, frameRate, width, height, profileId, 10, chromaSubsampling, 1
                    )
                }
                val capabilityFunction = secondary as ValueFunction
                if (backupProfile != null) {
                    // The backup survives only if the capability lookup returns capabilities
                    // supporting its size. Its bitrate is then clamped to the encoder's range, so
                    // 12,500,000 with a 10,000,000 ceiling becomes 10,000,000.
                    val encoderSettings = EncoderConfigs.fromProfile(backupProfile)
                    val capabilities = capabilityFunction.apply(encoderSettings) as EncoderCapabilities?
                    if (capabilities != null && capabilities.isSizeSupported(backupProfile.width, backupProfile.height)) {
                        val requestedBitrate = encoderSettings.bitrate
                        val clampedBitrate = capabilities.bitrateRange().clamp(requestedBitrate) as Int
                        if (clampedBitrate != requestedBitrate) {
                            backupProfile = VideoProfileValues(
                                backupProfile.codec, backupProfile.mediaType, clampedBitrate, backupProfile.frameRate,
                                backupProfile.width, backupProfile.height, backupProfile.profile, backupProfile.bitDepth,
                                backupProfile.chromaSubsampling, backupProfile.hdrFormat
                            )
                        }
                    } else {
                        backupProfile = null
                    }
                } else {
                    backupProfile = null
                }
                if (backupProfile != null) {
                    // The backup is appended after the source's own video profiles.
                    videoProfiles.add(backupProfile)
                }
                // The list can be empty only when the source listed no video profiles and no
                // backup was made; that case yields null.
                if (videoProfiles.isEmpty()) {
                    group = null
                } else {
                    group = ProfileSet.create(profiles.durationSeconds(), profiles.fileFormat(), profiles.audioProfiles(), videoProfiles)
                }
            } else {
                group = null
            }
            cache[quality] = group
            return group
        }
        return null
    }

    /**
     * The true fallback never applies, because contains was checked first.
     */
    override fun getBool(key: String, options: PreferencesOptions): Boolean? {
        val preferences = getPreferences(options)
        if (preferences.contains(key)) {
            return preferences.getBoolean(key, true)
        }
        return null
    }

    fun profilesMatchingRange(quality: Int): ProfileGroup? {
        val provider = primary as ProfilesProvider
        val cache = tertiary as HashMap<Int, ProfileGroup?>
        if (cache.containsKey(quality)) {
            return cache[quality]
        }
        val supported = provider.hasProfile(quality)
        var group: ProfileGroupValue? = null
        if (supported) {
            val profiles = provider.profilesFor(quality)
            val range = secondary as RangeSpec?
            if (profiles != null) {
                val matching = ArrayList<Any?>()
                for (profile in profiles.videoProfiles() as List<VideoProfileData>) {
                    // Each video profile is kept only if RangeMatcher.matches accepts it for the
                    // range in secondary. Audio profiles, duration and file format carry over
                    // unchanged.
                    if (RangeMatcher.matches(profile, range)) {
                        matching.add(profile)
                    }
                }
                if (matching.isNotEmpty()) {
                    group = ProfileSet.create(profiles.durationSeconds(), profiles.fileFormat(), profiles.audioProfiles(), matching)
                }
            }
            // Results, null included, are cached only for qualities the provider supports.
            // Unsupported qualities return null and are not cached.
            cache[quality] = group
        }
        return group
    }

    @Synchronized
    override fun onReadyToAcceptInputFrame() {
        (secondary as FrameQueueManager).onReadyToAcceptInputFrame()
    }

    /**
     * Provides RSA with PKCS1 padding from the "AndroidKeyStoreBCWorkaround" provider. Both wrap
     * and unwrap use it, so it must match the padding in buildKeySpec.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, NoSuchPaddingException::class)
    fun rsaCipher(): Cipher {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
    }

    /**
     * Stores the string exactly as given, without adding a prefix, so getStringList classifies it
     * by whatever prefix it already carries.
     */
    override fun setEncodedStringList(key: String, value: String, options: PreferencesOptions) {
        getPreferences(options).edit().putString(key, value).apply()
    }

    /**
     * Resolves all three providers on each call and returns a new SchemaStore; nothing is cached.
     */
    override fun get(): Any {
        val context = (primary as ValueProvider).get() as Context
        val name = (secondary as ValueProvider).get() as String?
        val version = (tertiary as ValueProvider).get() as Int
        return SchemaStore(context, name, version)
    }

    /**
     * Wraps the downstream collector in a DecodingCollector with the key and adapter, then
     * collects from the upstream stream in primary.
     */
    override suspend fun collect(collector: ValueCollector) {
        (primary as ValueStream).collect(DecodingCollector(collector, secondary as PreferenceKey, tertiary as StoreAdapter))
    }

    fun getSupportedSizes(config: OutputConfig): ArrayList<Size> {
        val cameraInfo = primary as CameraInfoSource
        val sizeConfig = config as SizeOutputConfig

        val filteredOutputSizes = sizeConfig.retrieveOption(SizeOutputConfig.CUSTOM_ORDERED_SIZES, null) as List<Size>?
        val customOrderedSizes = if (filteredOutputSizes != null) ArrayList(filteredOutputSizes) else null

        // An explicit custom-ordered list wins outright and is returned as a copy, without
        // filtering or sorting.
        if (customOrderedSizes != null) {
            return customOrderedSizes
        }

        val sizeSelector = sizeConfig.retrieveOption(SizeOutputConfig.SIZE_SELECTOR, null) as SizeSelector?
        val unfilteredOutputSizes = sizeConfig.retrieveOption(SizeOutputConfig.SUPPORTED_SIZES, null) as List<*>?
        val inputFormat = config.inputFormat

        var customizedSupportedSizes: Array<Size>? = null

        // A per-format override replaces the camera's own sizes. The first pair whose format
        // equals the config's input format supplies the array.
        if (unfilteredOutputSizes != null) {
            for (pair in unfilteredOutputSizes) {
                val formatPair = pair as Pair<*, *>
                if (formatPair.first as Int == inputFormat) {
                    customizedSupportedSizes = formatPair.second as Array<Size>?
                    break
                }
            }
        }

        val customizedList = if (customizedSupportedSizes == null) null else Arrays.asList(*customizedSupportedSizes)
        val availableSizes = customizedList ?: cameraInfo.supportedSizes(inputFormat)

        // Sizes are sorted with AreaComparator(true), and the rest of the method treats the first
        // entry as the largest.
        val sortedSizes = ArrayList(availableSizes)
        Collections.sort(sortedSizes, AreaComparator(true))

        if (sortedSizes.isEmpty()) {
            F_2.g(
                "SupportedOutputSizesCollector",
                "The retrieved supported resolutions from camera info internal is empty. Format is $inputFormat."
            )
        }

        if (sizeSelector == null) {
            // No size selector: filter by max/min size and order by target aspect ratio.
            val defaults = tertiary as SizeDefaults
            // With no sizes to choose from, the empty list is returned rather than reaching the
            // exception below.
            if (sortedSizes.isEmpty()) {
                return sortedSizes
            }

            val descendingSizes = ArrayList(sortedSizes)
            Collections.sort(descendingSizes, AreaComparator(true))
            val resultSizes = ArrayList<Size>()

            val maxResolutionKey = config as SizeOutputConfig
            var maxSize = maxResolutionKey.retrieveOption(SizeOutputConfig.MAX_SIZE, null) as Size?

            val largestSize = descendingSizes[0]
            // A max size larger than the biggest available is cut down to it; for example,
            // 8000x6000 requested with 4000x3000 largest gives 4000x3000. With no max set, the
            // largest size is used.
            if (maxSize != null) {
                // When maxSize is explicitly set, use it if it's smaller than the largest available size.
                val largestArea = SizeUtils.areaOf(largestSize)
                val maxArea = maxSize.width * maxSize.height
                if (largestArea < maxArea) {
                    maxSize = largestSize
                }
            } else {
                maxSize = largestSize
            }

            val preferredMinSize = defaults.targetSize(maxResolutionKey)
            var finalMinSize = SizeUtils.VGA_SIZE
            val minAreaThreshold = SizeUtils.areaOf(finalMinSize)

            // The lower bound starts at VGA_SIZE. It drops to ZERO_SIZE when even the max is below
            // VGA area, and drops to the target size when that target is smaller than VGA.
            if (SizeUtils.areaOf(maxSize) < minAreaThreshold) {
                finalMinSize = SizeUtils.ZERO_SIZE
            } else if (preferredMinSize != null) {
                val preferredMinArea = preferredMinSize.width * preferredMinSize.height
                if (preferredMinArea < minAreaThreshold) {
                    finalMinSize = preferredMinSize
                }
            }

            val maxSizeArea = maxSize.width * maxSize.height
            val minSizeFilterArea = SizeUtils.areaOf(finalMinSize)

            // A size is kept when its area lies between the two bounds, inclusive, and it is not
            // already in the list.
            for (size in descendingSizes) {
                if (SizeUtils.areaOf(size) > maxSizeArea) {
                    continue
                }
                if (size.width * size.height < minSizeFilterArea) {
                    continue
                }
                if (!resultSizes.contains(size)) {
                    resultSizes.add(size)
                }
            }

            if (resultSizes.isEmpty()) {
                throw IllegalArgumentException("All supported output sizes are filtered out according to current resolution selection settings. " +
                        "\nminSize = $finalMinSize" +
                        "\nmaxSize = $maxSize" +
                        "\ninitial size list: $descendingSizes")
            }

            // An explicit integer ratio becomes a Rational oriented by the sensor. Otherwise the
            // target size picks the first candidate ratio that AspectRatios.matches accepts, or
            // failing that its own exact ratio; for example, target 1280x720 yields 16:9 when
            // matched.
            val aspectRatioIntKey = SizeOutputConfig.TARGET_ASPECT_RATIO
            val chosenAspectRatio: Rational?

            if (maxResolutionKey.containsOption(aspectRatioIntKey)) {
                val preferredIntAspectRatio = maxResolutionKey.requireOption(aspectRatioIntKey) as Int
                chosenAspectRatio = aspectRatioFor(preferredIntAspectRatio, defaults.landscapeSensor)
            } else {
                val preferredSize = defaults.targetSize(maxResolutionKey)
                if (preferredSize != null) {
                    var computedAspectRatio: Rational? = null
                    val candidates = collectDistinctRatios(resultSizes)
                    for (currentRatio in candidates) {
                        if (AspectRatios.matches(preferredSize, currentRatio, SizeUtils.VGA_SIZE)) {
                            computedAspectRatio = currentRatio
                            break
                        }
                    }
                    if (computedAspectRatio == null) {
                        computedAspectRatio = Rational(preferredSize.width, preferredSize.height)
                    }
                    chosenAspectRatio = computedAspectRatio
                } else {
                    chosenAspectRatio = null
                }
            }

            // The ordering anchor is the target size, or DEFAULT_SIZE when no target is set.
            var finalPreferredSize = preferredMinSize
            if (finalPreferredSize == null) {
                finalPreferredSize = maxResolutionKey.retrieveOption(SizeOutputConfig.DEFAULT_SIZE, null) as Size?
            }

            val orderedResolutions = ArrayList<Size>()
            HashMap<Any, Any>()

            // Without a ratio, sizes keep their filtered order unless an anchor exists. In that
            // case they are rearranged around the anchor with dropSizesAtOrAbove and returned.
            if (chosenAspectRatio == null) {
                orderedResolutions.addAll(resultSizes)
                if (finalPreferredSize != null) {
                    dropSizesAtOrAbove(orderedResolutions, finalPreferredSize, true)
                    return orderedResolutions
                }
            } else {
                // With a ratio, each group is rearranged around the anchor and groups are ordered
                // by RatioDistanceComparator from the chosen ratio and sensor ratio. Sizes are
                // then concatenated without duplicates, because one size can belong to several
                // groups.
                val groupedByRatio = groupSizesByRatio(resultSizes)

                if (finalPreferredSize != null) {
                    for (ratio in groupedByRatio.keys) {
                        dropSizesAtOrAbove(groupedByRatio[ratio]!!, finalPreferredSize, true)
                    }
                }

                val sortedKeys = ArrayList(groupedByRatio.keys)
                Collections.sort(sortedKeys, RatioDistanceComparator(chosenAspectRatio, defaults.sensorRatio as Rational?))

                for (ratio in sortedKeys) {
                    for (size in groupedByRatio[ratio]!!) {
                        if (!orderedResolutions.contains(size)) {
                            orderedResolutions.add(size)
                        }
                    }
                }
            }

            return orderedResolutions
        } else {
            // Size selector set: group by aspect ratio, then apply the max size and the size strategy.
            val maxSize = (config as SizeOutputConfig).retrieveOption(SizeOutputConfig.MAX_SIZE, null) as Size?

            sizeConfig.checkConfig()
            if (!(config.retrieveOption(OutputConfig.SKIP_FORMAT_OPTION, false) as Boolean)) {
                config.inputFormat
            }

            val targetQuirk = sizeConfig.requireOption(SizeOutputConfig.SIZE_SELECTOR) as SizeSelector
            val targetRatio = secondary as Rational?
            val aspectStrategy = targetQuirk.aspectStrategy
            // Groups are built from the full sorted list, so the VGA and area bounds of the other
            // branch do not apply here.
            val groupedRatios = groupSizesByRatio(sortedSizes)

            // Groups are ordered around the strategy's preferred ratio (4:3 or 16:9), turned to
            // portrait for a portrait target; a missing target ratio counts as landscape.
            val isLandscape = targetRatio == null || targetRatio.numerator >= targetRatio.denominator
            val fallbackRatio = aspectRatioFor(aspectStrategy.preferredAspectRatio, isLandscape)

            val sortedRatiosList = ArrayList(groupedRatios.keys)
            Collections.sort(sortedRatiosList, RatioDistanceComparator(fallbackRatio, targetRatio))

            // A LinkedHashMap keeps the sorted group order, which the HashMap from
            // groupSizesByRatio does not provide.
            val originalGroupedRatios = LinkedHashMap<Rational, ArrayList<Size>>()
            for (ratio in sortedRatiosList) {
                originalGroupedRatios[ratio] = groupedRatios[ratio]!!
            }

            val maxQuirkSize = maxSize
            // A max size removes from each group every size whose area exceeds the max's area.
            // Groups may end up empty and are then skipped below.
            if (maxQuirkSize != null) {
                val zeroSize = SizeUtils.ZERO_SIZE
                val maxAreaBoundary = maxQuirkSize.width * maxQuirkSize.height
                for (ratio in originalGroupedRatios.keys) {
                    val sizesInRatio = originalGroupedRatios[ratio]!!
                    val filteredSizes = ArrayList<Size>()
                    for (size in sizesInRatio) {
                        if (SizeUtils.areaOf(size) <= maxAreaBoundary) {
                            filteredSizes.add(size)
                        }
                    }
                    sizesInRatio.clear()
                    sizesInRatio.addAll(filteredSizes)
                }
            }

            val maybeCroppingSize = targetQuirk.sizeStrategy
            if (maybeCroppingSize != null) {
                for (ratio in originalGroupedRatios.keys) {
                    val currentRatioSizes = originalGroupedRatios[ratio]!!
                    if (currentRatioSizes.isEmpty()) {
                        continue
                    }

                    val croppingExpandType = maybeCroppingSize.fallbackRule

                    // HIGHEST_AVAILABLE leaves groups untouched. Otherwise fallbackRule 0 keeps
                    // only the exact bound size if present; 1 and 2 rearrange with
                    // dropSizesAtOrAbove, keeping or discarding the dropped sizes; 3 and 4 do the
                    // same with dropSizesAtOrBelow. Other values leave the group as is.
                    if (maybeCroppingSize == SizeStrategy.HIGHEST_AVAILABLE) {
                        continue
                    }

                    val croppingLimitRect = maybeCroppingSize.boundSize
                    if (croppingExpandType == 0) {
                        val containsCroppingSize = currentRatioSizes.contains(croppingLimitRect)
                        currentRatioSizes.clear()
                        if (containsCroppingSize) {
                            currentRatioSizes.add(croppingLimitRect)
                        }
                    } else if (croppingExpandType == 1) {
                        dropSizesAtOrAbove(currentRatioSizes, croppingLimitRect, true)
                    } else if (croppingExpandType == 2) {
                        dropSizesAtOrAbove(currentRatioSizes, croppingLimitRect, false)
                    } else if (croppingExpandType == 3) {
                        dropSizesAtOrBelow(currentRatioSizes, croppingLimitRect, true)
                    } else if (croppingExpandType == 4) {
                        dropSizesAtOrBelow(currentRatioSizes, croppingLimitRect, false)
                    }
                }
            }

            // The result joins the groups in ratio order and skips sizes already added.
            val finalResult = ArrayList<Size>()
            for (ratioSizes in originalGroupedRatios.values) {
                for (size in ratioSizes) {
                    if (!finalResult.contains(size)) {
                        finalResult.add(size)
                    }
                }
            }
            return finalResult
        }
    }

    override fun getStringList(key: String, options: PreferencesOptions): StringListResult? {
        val preferences = getPreferences(options)
        if (preferences.contains(key)) {
            val stored = preferences.getString(key, "")!!
            // The prefix followed by "!" is checked first, because every such string also starts
            // with the bare prefix. Prefix + "!" + text is JSON_ENCODED and returns the whole
            // stored string, prefix + other text is PLATFORM_ENCODED with no value, and anything
            // else is UNEXPECTED_STRING.
            if (stored.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!", false)) {
                return StringListResult(stored, StringListKind.JSON_ENCODED)
            }
            if (stored.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu", false)) {
                return StringListResult(null, StringListKind.PLATFORM_ENCODED)
            }
            return StringListResult(null, StringListKind.UNEXPECTED_STRING)
        }
        return null
    }

    /**
     * Mirrors onSuccess. Kind 9 forwards the error to the delegate in secondary, kind 10 fails the
     * migration completion with a wrapping exception, and other kinds report it on the pending
     * call.
     */
    override fun onError(error: Exception) {
        when (kind) {
            9 -> {
                (secondary as PluginDelegate).onError(error)
                return
            }
            10 -> {
                Log.e("FlutterSecureStorage", "Second biometric authentication failed for migration", error)
                (tertiary as BiometricMigration).completion.setError(
                    Exception("Migration cancelled: Second biometric authentication failed", error)
                )
                return
            }
            else -> {
                (tertiary as PendingCall).reportError(error)
                return
            }
        }
    }

    override fun onOutputConfigUpdate(outputConfig: OutputConfigInfo) {
        (tertiary as RecordingEngine).videoOutputConfig = outputConfig
    }

    /**
     * A missing method throws an AssertionError naming the method and the socket, and an
     * IllegalAccessException is wrapped the same way. An InvocationTargetException from the call
     * is not caught and reaches the caller.
     */
    fun invokeOptional(socket: SSLSocket, vararg args: Any?): Any? {
        val foundMethod = findMethod(socket.javaClass)
            ?: throw AssertionError("Method " + (secondary as String?) + " not supported for object " + socket)
        return try {
            foundMethod.invoke(socket, *args)
        } catch (e: IllegalAccessException) {
            val assertionError = AssertionError("Unexpectedly could not call: $foundMethod")
            assertionError.initCause(e)
            throw assertionError
        }
    }

    /**
     * Returns true only when the base source has the quality and the derived group is non-null.
     * The check fills the profile cache as a side effect.
     */
    override fun hasProfile(quality: Int): Boolean {
        return when (kind) {
            23 -> (primary as T_2).l(quality) && profilesWithHdrBackup(quality) != null
            else -> (primary as ProfilesProvider).hasProfile(quality) && profilesMatchingRange(quality) != null
        }
    }

    /**
     * A missing method or an IllegalAccessException makes the call a silent no-op. A
     * RuntimeException thrown by the invoked method is rethrown unchanged; any other cause is
     * wrapped in an AssertionError.
     */
    fun invokeQuietly(socket: SSLSocket, vararg args: Any?) {
        try {
            val foundMethod = findMethod(socket.javaClass) ?: return
            try {
                foundMethod.invoke(socket, *args)
            } catch (e: IllegalAccessException) {
            }
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            if (cause is RuntimeException) {
                throw cause
            }
            val assertionError = AssertionError("Unexpected exception")
            assertionError.initCause(cause)
            throw assertionError
        }
    }

    /**
     * The request is handed to the executor in secondary as SurfaceTask 28; onOutputSurface does
     * the same with SurfaceTask 29.
     */
    override fun onInputSurface(request: InputSurfaceRequest) {
        (secondary as Executor).execute(SurfaceTask(28, this, request))
    }

    /**
     * Builds a self-signed RSA spec for the alias with subject CN=alias, serial 1, a SHA-256
     * digest, ECB and PKCS1Padding to match rsaCipher. The validity window comes from the two
     * calendars.
     */
    fun buildKeySpec(notBefore: Calendar, notAfter: Calendar): KeyGenParameterSpec {
        val alias = primary as String
        return KeyGenParameterSpec.Builder(alias, 3)
            .setCertificateSubject(X500Principal("CN=" + alias)).setDigests("SHA-256").setBlockModes("ECB")
            .setEncryptionPaddings("PKCS1Padding").setCertificateSerialNumber(BigInteger.valueOf(1L))
            .setCertificateNotBefore(notBefore.time).setCertificateNotAfter(notAfter.time).build()
    }

    override fun getString(key: String, options: PreferencesOptions): String? {
        val preferences = getPreferences(options)
        if (preferences.contains(key)) {
            // Android's getString throws ClassCastException when the entry under this key was
            // stored with a non-string type.
            return preferences.getString(key, "")
        }
        return null
    }

    fun onWindowLayoutChanged(activity: Activity, info: LayoutInfo) {
        // WeakHashMap keys let a destroyed Activity be collected without explicit removal.
        val lastInfos = tertiary as WeakHashMap<Activity, LayoutInfo>
        val lock = secondary as ReentrantLock
        // The lock covers only the last-layout map. Listeners are called after it is released, so
        // listener work never holds the lock.
        lock.lock()
        try {
            // A layout equal to the last one recorded for the same activity is dropped, so
            // listeners only see changes.
            if (info == lastInfos[activity]) {
                return
            }
            lastInfos[activity] = info
        } finally {
            lock.unlock()
        }
        val registry = (primary as ValueHolder).value as ListenerRegistry
        // The copy-on-write list can be iterated while listeners register or leave. Only listeners
        // for this activity receive the info, which is also stored as their lastInfo.
        for (listener in registry.listeners as CopyOnWriteArrayList<ActivityListener>) {
            if (listener.activity != activity) {
                continue
            }
            listener.lastInfo = info
            listener.consumer.accept(info)
        }
    }

    /**
     * Completes the completer in primary with null; onEncodeError fails the same completer with
     * the failure.
     */
    override fun onEncodeStop() {
        (primary as ResultCompleter).set(null)
    }

    fun openUrl(url: String, preferCustomTabs: Boolean, webViewSettings: WebViewSettings, browserSettings: BrowserSettings): Boolean {
        val headers = webViewSettings.headers
        // Without an attached Activity, NoActivityException is thrown before any intent is built.
        if (tertiary as Activity? == null) {
            throw NoActivityException()
        }
        val bundle = toBundle(headers)
        run {
            if (preferCustomTabs) {
                // Custom tabs can only carry these headers; anything else needs the web view.
                for (header in headers.keys as Set<String>) {
                    // Header names are lowercased with Locale.US, so "Content-Type" passes. Any
                    // other header leaves the run block and falls through to the web view.
                    when (header.lowercase(Locale.US)) {
                        "accept", "content-language", "content-type", "accept-language" -> continue
                        else -> return@run
                    }
                }
                val uri = Uri.parse(url)
                val context: Context = tertiary as Activity
                val builder = TabIntentBuilder()
                // Title visibility is passed as extra 1 or 0, and the headers travel as a Bundle
                // under the browser headers extra.
                val showTitle = if (browserSettings.showTitle) 1 else 0
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", showTitle)
                val launch = builder.build()
                val tabIntent = launch.intent as Intent
                tabIntent.putExtra("com.android.browser.headers", bundle)
                try {
                    tabIntent.data = uri
                    context.startActivity(tabIntent, launch.options as Bundle?)
                    return true
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
        // Reached when custom tabs were not requested, a header was not allowed, or no activity
        // handled the tab intent.
        val activity = tertiary as Activity
        val enableJavaScript = webViewSettings.enableJavaScript
        val enableDomStorage = webViewSettings.enableDomStorage
        WebViewActivity.ACTION_CLOSE
        // Starts WebViewActivity with the URL, the JavaScript and DOM storage flags and the
        // headers. false is returned only when that start fails.
        val intent = Intent(activity, WebViewActivity::class.java).putExtra("url", url)
            .putExtra("enableJavaScript", enableJavaScript)
            .putExtra("enableDomStorage", enableDomStorage).putExtra("com.android.browser.headers", bundle)
        return try {
            (tertiary as Activity).startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    override fun onMethodCall(call: MethodInvocation, result: CallResult) {
        val players = tertiary as HashMap<String?, AudioPlayer>
        when (call.method) {
            "init" -> {
                // Player ids must be unique. A second init with the same id answers with an error
                // and leaves the existing player in place.
                val id = call.argument("id") as String?
                if (players.containsKey(id)) {
                    val message = "Platform player " + id + " already exists"
                    (result as MainThreadResult).error(message, null, null)
                    return
                }
                // The new player receives the Context and Messenger from the slots, plus the load,
                // effects, offload and lazy-preparation arguments as passed.
                val audioEffects = call.argument("androidAudioEffects") as List<*>?
                players[id] = AudioPlayer(
                    primary as Context, secondary as Messenger, id, call.argument("audioLoadConfiguration") as Map<*, *>?,
                    audioEffects, call.argument("androidAudioOffloadPreferences") as Map<*, *>?,
                    call.argument("androidOffloadSchedulingEnabled") as Boolean?, call.argument("useLazyPreparation") as Boolean?
                )
                (result as MainThreadResult).success(null)
                return
            }
            "disposePlayer" -> {
                val id = call.argument("id") as String?
                val player = players[id]
                // Disposing an unknown id is not an error; the reply is an empty map either way.
                if (player != null) {
                    player.dispose()
                    players.remove(id)
                }
                (result as MainThreadResult).success(HashMap<Any, Any>())
                return
            }
            "disposeAllPlayers" -> {
                disposeAllPlayers()
                (result as MainThreadResult).success(HashMap<Any, Any>())
                return
            }
            else -> {
                (result as MainThreadResult).notImplemented()
                return
            }
        }
    }

    /**
     * Notices of processed frames are submitted to the task queue as a ListenerTask(0, this,
     * texture).
     */
    override fun onInputFrameProcessed(texture: TextureData) {
        (tertiary as TaskQueue).submit(ListenerTask(0, this, texture), true)
    }

    /**
     * Registers a CancelListener for cancellation and stores the completer in the HandlerFuture.
     * It then returns a label built from the Callable's toString.
     */
    override fun attachCompleter(completer: ResultCompleter): String {
        completer.addCancellationListener(CancelListener(this, 0), c0_2.a())
        (tertiary as HandlerFuture).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeBytes(size: Int) {
        // Accepts only 16 or 32 bytes. The message states the size in bits, so 24 bytes reports
        // "Invalid key size 192".
        if (size != 16 && size != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(size * 8)
                )
            )
        }
        tertiary = size
    }

    @Synchronized
    override fun onCurrentOutputStreamEnded() {
        (secondary as FrameQueueManager).signalEndOfCurrentStream()
    }

    /**
     * Changes the JVM-wide default locale, and updates in place the configuration object of the
     * Context's resources.
     */
    fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        val context = secondary as Context
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.createConfigurationContext(configuration)
    }

    /**
     * Only kind 19 does anything. It releases the wrapped sink, then calls Z_2.c with
     * OwnerTask(this, 16).
     */
    override fun release() {
        when (kind) {
            19 -> {
                (primary as SurfaceSink).release()
                Z_2.c(OwnerTask(this, 16))
                return
            }
            else -> return
        }
    }

    override fun getPlatformEncodedStringList(key: String, options: PreferencesOptions): ArrayList<String>? {
        val preferences = getPreferences(options)
        if (preferences.contains(key)) {
            val stored = preferences.getString(key, "")!!
            // Only the bare-prefix form is decoded; the "!" form, unprefixed strings and a null
            // decode result all give null.
            if (stored.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu", false) &&
                !stored.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!", false)
            ) {
                val decoded = PreferenceValues.decode(preferences.getString(key, ""), tertiary as ListEncoder) as List<*>?
                if (decoded != null) {
                    val strings = ArrayList<String>()
                    // Non-string items are dropped, so a decoded list of "a" and 1 returns just
                    // "a".
                    for (item in decoded) {
                        if (item is String) {
                            strings.add(item)
                        }
                    }
                    return strings
                }
            }
        }
        return null
    }

    @Throws(GeneralSecurityException::class)
    fun setTagSizeBytes(size: Int) {
        // Accepts 10 to 16 bytes inclusive, so 9 or 17 throws. The value goes into primary for
        // buildCmacParameters.
        if (size < 10 || 16 < size) {
            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: " + size)
        }
        primary = size
    }

    override fun onComplete(task: PendingTask) {
        val requests = primary as PendingRequests
        val requestId = secondary as String?
        val timeout = tertiary as ScheduledFuture<*>
        val inFlight = requests.inFlight
        // The request id leaves the in-flight collection under that collection's own lock. The
        // timeout is then cancelled with cancel(false), which does not interrupt a timeout handler
        // already running.
        synchronized(inFlight) {
            inFlight.remove(requestId)
        }
        timeout.cancel(false)
    }

    /**
     * Removes the alias entry from the Android keystore. The next keystore constructor for that
     * alias generates a new pair, so keys wrapped with the old pair can no longer be unwrapped.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun deleteKey() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry(primary as String?)
    }

    override fun getAll(allowList: List<String>?, options: PreferencesOptions): Map<String, Any> {
        val all = getPreferences(options).all
        val map = HashMap<String, Any>()
        for (entry in all.entries) {
            // Entries go through PreferenceValues.passesFilter, and null values are skipped. Every
            // kept value is run through PreferenceValues.decode with the list encoder.
            if (PreferenceValues.passesFilter(entry.key, entry.value, allowList?.toSet())) {
                val value = entry.value
                if (value != null) {
                    val key = entry.key
                    val decoded = PreferenceValues.decode(value, tertiary as ListEncoder)
                    map[key] = decoded as Any
                }
            }
        }
        return map
    }

    fun processOutputs(input: ProcessorInput): OutputMap {
        Z_2.a()
        // The output map is rebuilt on each call and kept in tertiary, where the linking loop and
        // the invalidation task below read it.
        tertiary = OutputMap()
        val link = input.inputLink

        for (outputSpec in input.outputSpecs as List<OutputSpec>) {
            val outputs = tertiary as OutputMap
            val rect = outputSpec.cropRect()
            val rotationDegrees = outputSpec.rotationDegrees()
            val mirroring = outputSpec.isMirroring()
            val sensorToBuffer = link.sensorToBuffer
            val inputCropRect = link.cropRect

            // Each output's matrix is the input's sensor-to-buffer matrix followed by the mapping
            // from the crop rect to the output rect, applied with the spec's rotation and
            // mirroring.
            val matrix = Matrix(sensorToBuffer)
            val sourceRect = RectF(rect)

            val size = outputSpec.size()
            val normalizedRect = Transforms.NORMALIZED_RECT
            val origin = 0f
            val targetRect = RectF(origin, origin, size.width.toFloat(), size.height.toFloat())

            val cropToOutput = Transforms.rectToRect(sourceRect, targetRect, rotationDegrees, mirroring)
            matrix.postConcat(cropToOutput)

            // The crop size, rotated by the spec's rotation, must match the output size's aspect
            // ratio; otherwise checkArgument throws IllegalArgumentException.
            Preconditions.checkArgument(
                Transforms.isAspectRatioMatching(
                    Transforms.rotateSize(Transforms.rectSize(rect), rotationDegrees), false, outputSpec.size()
                )
            )

            // When the spec respects the input crop, its crop must contain the input crop, which
            // is then mapped into output space and rounded. Otherwise the output crop is the whole
            // output size.
            val outputCropRect = if (outputSpec.respectsInputCrop()) {
                val containsInput = outputSpec.cropRect().contains(inputCropRect)
                Preconditions.checkArgument(
                    containsInput,
                    "Output crop rect " + outputSpec.cropRect() + " must contain input crop rect " + inputCropRect
                )
                val roundedRect = Rect()
                val inputRectF = RectF(inputCropRect)
                cropToOutput.mapRect(inputRectF)
                inputRectF.round(roundedRect)
                roundedRect
            } else {
                Transforms.sizeToRect(outputSpec.size())
            }

            val builder = link.streamSpec.toBuilder()
            val resolution = outputSpec.size() ?: throw NullPointerException("Null resolution")
            builder.resolution = resolution
            val streamSpec = builder.build()

            val format = outputSpec.format()
            val targets = outputSpec.targets()
            // Rotation and mirroring are stored relative to the input. For example, input 90 and
            // output 90 degrees give 0, and mirroring is true only when exactly one side mirrors.
            val relativeRotation = link.rotationDegrees - rotationDegrees
            val mirrored = link.mirroring != mirroring

            outputs.put(
                outputSpec,
                SurfaceLink(format, targets, streamSpec, matrix, false, outputCropRect, relativeRotation, -1, mirrored)
            )
        }

        // The input surface request goes to the sink after all outputs exist. A
        // ProcessingException there is caught, and the outputs are still linked and returned.
        try {
            (primary as SurfaceSink).onInputSurface(link.createSurfaceRequest(secondary as CameraRef?, true))
        } catch (e: ProcessingException) {
            F_2.c("SurfaceProcessorNode", "Failed to send SurfaceRequest to SurfaceProcessor.", e)
        }

        // Each output is linked to its consumer and gets an invalidation task. A MapTask over the
        // whole map is then registered among the input link's invalidation listeners.
        for (entry in (tertiary as OutputMap).entries) {
            linkConsumer(link, entry)
            (entry.value as SurfaceLink).addOnInvalidatedListener(EntryTask(this, link, entry, 13))
        }

        val outputs = tertiary as OutputMap
        val invalidationTask = MapTask(outputs, 1)
        link.invalidationListeners.add(invalidationTask)

        return tertiary as OutputMap
    }

    override fun getKeys(allowList: List<String>?, options: PreferencesOptions): List<String> {
        val all = getPreferences(options).all
        val map = LinkedHashMap<String, Any?>()
        for (entry in all.entries) {
            val key = entry.key
            // Keys pass the same filter as getAll, but values are neither decoded nor checked for
            // null. The list follows the iteration order of the map that getAll returns.
            if (PreferenceValues.passesFilter(key, entry.value, allowList?.toSet())) {
                map[entry.key] = entry.value
            }
        }
        return map.keys.toList()
    }

    override fun onOutputSurface(surface: OutputSurface) {
        (secondary as Executor).execute(SurfaceTask(29, this, surface))
    }

    @Throws(IOException::class)
    override fun setDeprecatedStringList(key: String, values: List<String>, options: PreferencesOptions) {
        // Lists are stored as the bare prefix followed by the list encoder's output. getStringList
        // and getPlatformEncodedStringList recognise entries by that prefix.
        val encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + (tertiary as ListEncoder).encode(values)
        getPreferences(options).edit().putString(key, encoded).apply()
    }

    override fun onEncodeError(failure: EncodeFailure) {
        (primary as ResultCompleter).setException(failure)
    }

    /**
     * General constructor: the slots are filled in argument order and kind is taken as given.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Like the general constructor but rotated: the first argument goes to tertiary, the second to
     * primary and the third to secondary. The flag only selects this overload.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, reordered: Boolean) {
        this.kind = kind
        tertiary = first
        primary = second
        secondary = third
    }

    /**
     * Audio-player role (kind 27) with the Context in primary, the Messenger in secondary and an
     * empty id-to-player map in tertiary.
     */
    constructor(context: Context, messenger: Messenger) {
        kind = 27
        tertiary = HashMap<Any?, Any?>()
        primary = context
        secondary = messenger
    }

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class,
        CertificateException::class
    )
    constructor(context: Context, options: StorageOptions) {
        // Keystore role (kind 15). secondary and tertiary are filled before keyAlias(), which
        // reads them, and the alias then goes to primary.
        kind = 15
        secondary = context
        tertiary = options
        val alias = keyAlias()
        primary = alias
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val key = keyStore.getKey(alias, null)
        val certificate = keyStore.getCertificate(alias)
        // A new pair is generated when either the key or its certificate is missing under the
        // alias; otherwise the existing pair is reused.
        if (key == null || certificate == null) {
            // Key generation runs under an English locale; the previous locale is restored afterwards.
            val locale = Locale.getDefault()
            try {
                setLocale(Locale.ENGLISH)
                val notBefore = Calendar.getInstance()
                val notAfter = Calendar.getInstance()
                // Calendar field 1 is YEAR, so the certificate is valid for 25 years from now.
                notAfter.add(1, 25)
                val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                generator.initialize(buildKeySpec(notBefore, notAfter))
                generator.generateKeyPair()
            } finally {
                setLocale(locale)
            }
        }
    }

    /**
     * Range-filtering profile role (kind 24) with an empty per-quality cache.
     */
    constructor(provider: ProfilesProvider, range: RangeSpec?) {
        kind = 24
        tertiary = HashMap<Any?, Any?>()
        primary = provider
        secondary = range
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Kind 29 gets an OverlayMatrixHelper for drawFrames; any other kind gets
        // ContextBinding(context, 18).
        when (kind) {
            29 -> {
                primary = context
                secondary = OverlayMatrixHelper()
                return
            }
            else -> {
                val binding = ContextBinding(context, 18)
                primary = context
                secondary = binding
                return
            }
        }
    }

    /**
     * Frame-chain role (kind 28). The FrameQueueManager in secondary is built from the GL objects,
     * the consumer stage and the task queue, and every synchronized frame callback forwards to it.
     */
    constructor(glObjects: GlObjectsSource, producer: ShaderStage, consumer: ShaderStage, taskQueue: TaskQueue) {
        kind = 28
        A7_2.h(producer !== consumer, "Creating a self loop in the chain: %s", producer)
        primary = producer
        secondary = FrameQueueManager(glObjects, consumer, taskQueue)
        tertiary = taskQueue
    }

    constructor(bundle: ComponentBundle) {
        // Kind 20 requires a non-null handler. The bundle's source and target fill the other two
        // slots.
        kind = 20
        val handler = bundle.handler
        Objects.requireNonNull(handler)
        primary = handler
        secondary = bundle.source
        tertiary = bundle.target
    }

    /**
     * Size-selection role (kind 17). The target ratio comes from the given size or, without one,
     * from the largest by area of the sizes reported for format 256. With no sizes it stays null,
     * and SizeDefaults is built from the same ratio.
     */
    constructor(cameraInfo: CameraInfoSource, size: Size?) {
        kind = 17
        primary = cameraInfo
        cameraInfo.cameraId()
        cameraInfo.sensorRotation()
        val rational: Rational?
        if (size != null) {
            rational = Rational(size.width, size.height)
        } else {
            val sizes = cameraInfo.supportedSizes(256)
            if (sizes.isEmpty()) {
                rational = null
            } else {
                val largest = Collections.max(sizes, AreaComparator()) as Size
                rational = Rational(largest.width, largest.height)
            }
        }
        secondary = rational
        tertiary = SizeDefaults(cameraInfo, rational)
    }

    /**
     * HDR-backup profile role (kind 23) with an empty cache and CapabilityLookup.DEFAULT as the
     * capability function.
     */
    constructor(source: T_2) {
        kind = 23
        tertiary = HashMap<Any?, Any?>()
        primary = source
        secondary = CapabilityLookup.DEFAULT
    }

    /**
     * Kind 19 wraps a sink, with slots laid out as processOutputs and linkConsumer read them: the
     * sink in primary and the camera reference in secondary.
     */
    constructor(cameraRef: CameraRef, sink: SurfaceSink) {
        kind = 19
        secondary = cameraRef
        primary = sink
    }

    /**
     * Speed-mapping role (kind 25). It walks the schedule's change points and records each
     * segment's output start, input start and speed as three parallel arrays. For example, speed 2
     * until input 1000 and then 1 gives rows (0, 0, 2) and (durationAfterSpeed(1000, 2), 1000, 1).
     */
    constructor(schedule: SpeedSchedule) {
        kind = 25
        val outputTimes = LongList()
        val inputTimes = LongList()
        val speeds = ArrayList<Float>()
        var speed = schedule.speedAt(0L)
        outputTimes.add(0L)
        inputTimes.add(0L)
        speeds.add(speed)
        var changeTime = schedule.nextChangeTimeAfter(0L)
        var index = 0
        A7_2.q(speed > 0.0f)
        var outputTime = 0L
        var previousChangeTime = 0L
        // The walk ends when nextChangeTimeAfter returns -9223372036854775807.
        while (changeTime != -9223372036854775807L) {
            A7_2.q(changeTime > previousChangeTime)
            A7_2.q(speed > 0.0f)
            // Output time accumulates the previous segment's length converted at the previous
            // speed, before the speed is updated for the new segment.
            outputTime += MediaMath.durationAfterSpeed(changeTime - previousChangeTime, speed)
            speed = schedule.speedAt(changeTime)
            outputTimes.add(outputTime)
            inputTimes.add(changeTime)
            speeds.add(speed)
            val nextChangeTime = schedule.nextChangeTimeAfter(changeTime)
            previousChangeTime = changeTime
            changeTime = nextChangeTime
        }
        // Only the filled part of each growable list is copied out.
        primary = Arrays.copyOf(outputTimes.values, outputTimes.count)
        secondary = Arrays.copyOf(inputTimes.values, inputTimes.count)
        val boxedSpeeds = speeds.toTypedArray()
        val length = boxedSpeeds.size
        val speedArray = FloatArray(length)
        while (index < length) {
            val boxed: Any = boxedSpeeds[index]
            speedArray[index] = (boxed as Number).toFloat()
            index++
        }
        tertiary = speedArray
    }

    /**
     * Shared-preferences role (kind 4) registers itself on the "shared_preferences" channel. A
     * setup failure is logged and the instance is still built.
     */
    constructor(messenger: Messenger, context: Context, listEncoder: StringListEncoder) {
        kind = 4
        primary = messenger
        secondary = context
        tertiary = listEncoder
        try {
            PreferencesBackendApi.setUp(messenger, this, "shared_preferences")
        } catch (e: Exception) {
            Log.e("SharedPreferencesPlugin", "Received exception while setting up SharedPreferencesBackend", e)
        }
    }

    /**
     * Window-layout role (kind 13). The holder supplies the listener registry, and the lock guards
     * the weak per-Activity map of last layouts.
     */
    constructor(holder: ValueHolder) {
        kind = 13
        primary = holder
        secondary = ReentrantLock()
        tertiary = WeakHashMap<Any?, Any?>()
    }

    companion object {
        @JvmStatic
        fun toBundle(map: Map<*, *>): Bundle {
            val bundle = Bundle()
            for (key in map.keys as Set<String>) {
                bundle.putString(key, map[key] as String?)
            }
            return bundle
        }

        @JvmStatic
        fun collectDistinctRatios(list: ArrayList<Size>): ArrayList<Rational> {
            val distinctRatios = ArrayList<Rational>()
            distinctRatios.add(AspectRatios.RATIO_4_3)
            distinctRatios.add(AspectRatios.RATIO_16_9)

            for (size in list) {
                val ratio = Rational(size.width, size.height)
                if (distinctRatios.contains(ratio)) {
                    continue
                }
                var supported = false
                for (distinctRatio in distinctRatios) {
                    if (AspectRatios.matches(size, distinctRatio, SizeUtils.VGA_SIZE)) {
                        supported = true
                        break
                    }
                }
                if (!supported) {
                    distinctRatios.add(ratio)
                }
            }
            return distinctRatios
        }

        @JvmStatic
        fun aspectRatioFor(aspectRatio: Int, landscape: Boolean): Rational? {
            return when (aspectRatio) {
                -1 -> null
                0 -> if (landscape) AspectRatios.RATIO_4_3 else AspectRatios.RATIO_3_4
                1 -> if (landscape) AspectRatios.RATIO_16_9 else AspectRatios.RATIO_9_16
                else -> {
                    F_2.b("SupportedOutputSizesCollector", "Undefined target aspect ratio: $aspectRatio")
                    null
                }
            }
        }

        @JvmStatic
        fun groupSizesByRatio(list: ArrayList<Size>): HashMap<Rational, ArrayList<Size>> {
            val map = HashMap<Rational, ArrayList<Size>>()
            val ratios = collectDistinctRatios(list)
            for (ratio in ratios) {
                map[ratio] = ArrayList()
            }
            for (size in list) {
                for (ratio in map.keys) {
                    if (AspectRatios.matches(size, ratio, SizeUtils.VGA_SIZE)) {
                        map[ratio]!!.add(size)
                    }
                }
            }
            return map
        }

        @JvmStatic
        fun dropSizesAtOrAbove(list: MutableList<Size>, size: Size, keepDropped: Boolean) {
            val toRemove = ArrayList<Size>()
            for (i in list.size - 1 downTo 0) {
                val sizeAtI = list[i]
                if (sizeAtI.width >= size.width && sizeAtI.height >= size.height) {
                    break
                }
                toRemove.add(0, sizeAtI)
            }
            list.removeAll(toRemove)
            Collections.reverse(list)
            if (keepDropped) {
                list.addAll(toRemove)
            }
        }

        @JvmStatic
        fun dropSizesAtOrBelow(list: MutableList<Size>, size: Size, keepDropped: Boolean) {
            val toRemove = ArrayList<Size>()
            for (i in list.indices) {
                val sizeAtI = list[i]
                if (sizeAtI.width <= size.width && sizeAtI.height <= size.height) {
                    break
                }
                toRemove.add(0, sizeAtI)
            }
            list.removeAll(toRemove)
            if (keepDropped) {
                list.addAll(toRemove)
            }
        }
    }
}
