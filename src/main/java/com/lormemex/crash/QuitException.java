package com.lormemex.crash;

/**
 * 抛出时结束主线程循环守护
 */
final class QuitException extends RuntimeException {}
