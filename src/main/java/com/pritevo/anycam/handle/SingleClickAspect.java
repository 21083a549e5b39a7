/*
 * Wraps every method carrying @SingleClick and drops a call when the same class, method and
 * arguments were last let through less than the annotation's value in milliseconds ago. Each call
 * builds a tag from the declaring class, the method name and the string form of each argument. It
 * compares the tag and the clock against the two fields and proceeds only when the tag differs or
 * the window has passed. The fields hold one last call, shared by all advised methods.
 */
package com.pritevo.anycam.handle;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.CodeSignature;

@Aspect
public class SingleClickAspect {
    /**
     * 记录上次点击时间，避免因为事件不同而导致误拦截
     */
    private long mLastTime;

    /**
     * 记录上次点击的方法及参数
     */
    private String mLastTag;

    @Pointcut("execution(@com.pritevo.anycam.handle.SingleClick * *(..))")
    public void method() {
    }

    @Around("method() && @annotation(singleClick)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        CodeSignature codeSignature = (CodeSignature)joinPoint.getSignature();
        // 获取方法所在的类进行拼接，以免和其他类的OnClick事件冲突
        String methodTag = codeSignature.getDeclaringType().getName() + "." + codeSignature.getName();
        StringBuilder builder = new StringBuilder(methodTag);
        builder.append("(");
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object argValue = args[i];
            if (i == 0) {
                builder.append(argValue);
            } else {
                builder.append(", ").append(argValue);
            }
        }
        builder.append(")");
        String tag = builder.toString();
        long currentTime = System.currentTimeMillis();

        // 判断是否快速点击
        if ((currentTime - mLastTime < singleClick.value()) && tag.equals(mLastTag)) {
            // A dropped call does not update mLastTime, so with the 1000 ms default, calls at
            // 5000, 5600 and 6100 ms run, drop and run.
            return;
        }
        mLastTime = currentTime;
        mLastTag = tag;
        // 如果不是快速点击，执行原方法

        joinPoint.proceed();
    }

}
