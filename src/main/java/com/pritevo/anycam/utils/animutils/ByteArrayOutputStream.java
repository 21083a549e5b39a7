package com.pritevo.anycam.utils.animutils;

/**
 * In-memory byte buffer (java.io.ByteArrayOutputStream) used to encode pictures.
 */
public class ByteArrayOutputStream extends java.io.ByteArrayOutputStream {
}
