package com.google.common.collect;

/**
 * 编解码异常
 */
public class CodecException extends Exception {
}
