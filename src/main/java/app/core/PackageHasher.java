/*
 * Derives a short hash from a package name and a signature string. The two are joined with one
 * space and hashed with SHA-256 over their UTF-8 bytes. The leading digest bytes are then
 * Base64-encoded. computePackageHash is static, so no instance or Context is needed to call it.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Base64;
import android.util.Log;

import app.text.TextHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class PackageHasher extends ContextWrapper
{

  public final static String TAG = PackageHasher.class.getSimpleName();

  public PackageHasher(Context base)
  {
    super(base);
  }

  public static String computePackageHash(String packageName, String packageSignature)
  {
    // Create the text we will be encoding.
    String text = TextHelper.concat(packageName, " ", packageSignature);

    // Stays null when SHA-256 is unavailable, and that null is what the method returns.
    String hash = null;
    try
    {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      messageDigest.update(text.getBytes(StandardCharsets.UTF_8));
      final byte[] hashBytes = messageDigest.digest();

      // This sets the length of the hash to 11 characters.
      hash = Base64.encodeToString(Arrays.copyOfRange(hashBytes, 0, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);

      Log.d(TAG, String.format("pkg: %s -- hash: %s", packageName, hash));
    }
    catch (NoSuchAlgorithmException e)
    {
      Log.e(TAG, "hash:NoSuchAlgorithm", e);
    }

    return hash;
  }
}
