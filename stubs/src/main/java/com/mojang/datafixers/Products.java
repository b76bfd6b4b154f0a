// Stand-in for DataFixerUpper's Products: the group results that RecordCodecBuilder.Instance.group hands back.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Groups of one to sixteen App values, each kept in a final field with a matching accessor, are
 * turned into a single App by each class's two apply overloads. Every apply ignores its
 * RecordCodecBuilder.Instance argument and instead passes the held values as a raw list to
 * RecordCodecBuilder.combine, with a lambda that casts each array slot back to its declared type
 * before calling the user function. In DataFixerUpper these apply methods do their work through
 * the applicative instance they are given. In this stub, the result depends only on combine and on
 * the list order built here.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface Products {

    final class P1<F extends K1, T1> {
        private final App<F, T1> t1;

        public P1(App<F, T1> t1) {
            this.t1 = t1;
        }

        public App<F, T1> t1() { return t1; }

        /**
         * Unlike DataFixerUpper, where this call goes through the applicative instance passed in,
         * the stub never reads instance. It hands the held value to RecordCodecBuilder.combine and
         * reads v[0] back as T1. Each apply from P1 to P16 follows this pattern, so passing a
         * different instance changes nothing here.
         */
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1), v -> function.apply((T1) v[0]));
        }

        /**
         * This overload also ignores instance, where DataFixerUpper would apply the wrapped
         * function through the given applicative. The wrapped function goes first in the list, so
         * every held value moves up one array slot. In P2, for example, the function is read from
         * v[0], t1 from v[1] and t2 from v[2].
         */
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function<T1, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1), v -> ((Function<T1, R>) v[0]).apply((T1) v[1]));
        }
    }

    final class P2<F extends K1, T1, T2> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;

        public P2(App<F, T1> t1, App<F, T2> t2) {
            this.t1 = t1;
            this.t2 = t2;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, BiFunction<T1, T2, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2), v -> function.apply((T1) v[0], (T2) v[1]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, BiFunction<T1, T2, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2), v -> ((BiFunction<T1, T2, R>) v[0]).apply((T1) v[1], (T2) v[2]));
        }
    }

    final class P3<F extends K1, T1, T2, T3> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;

        public P3(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }

        public <T4, T5, T6, T7, T8> P8<F, T1, T2, T3, T4, T5, T6, T7, T8> and(P5<F, T4, T5, T6, T7, T8> p) {
            return new P8<>(t1, t2, t3, p.t1(), p.t2(), p.t3(), p.t4(), p.t5());
        }

        public <T4, T5, T6, T7, T8, T9, T10> P10<F, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> and(P7<F, T4, T5, T6, T7, T8, T9, T10> p) {
            return new P10<>(t1, t2, t3, p.t1(), p.t2(), p.t3(), p.t4(), p.t5(), p.t6(), p.t7());
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function3<T1, T2, T3, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function3<T1, T2, T3, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3), v -> ((Function3<T1, T2, T3, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3]));
        }
    }

    final class P4<F extends K1, T1, T2, T3, T4> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;

        public P4(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function4<T1, T2, T3, T4, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function4<T1, T2, T3, T4, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4), v -> ((Function4<T1, T2, T3, T4, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4]));
        }
    }

    final class P5<F extends K1, T1, T2, T3, T4, T5> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;

        public P5(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function5<T1, T2, T3, T4, T5, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function5<T1, T2, T3, T4, T5, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5), v -> ((Function5<T1, T2, T3, T4, T5, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5]));
        }
    }

    final class P6<F extends K1, T1, T2, T3, T4, T5, T6> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;

        public P6(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function6<T1, T2, T3, T4, T5, T6, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6), v -> ((Function6<T1, T2, T3, T4, T5, T6, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6]));
        }
    }

    final class P7<F extends K1, T1, T2, T3, T4, T5, T6, T7> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;

        public P7(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function7<T1, T2, T3, T4, T5, T6, T7, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function7<T1, T2, T3, T4, T5, T6, T7, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7), v -> ((Function7<T1, T2, T3, T4, T5, T6, T7, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7]));
        }
    }

    final class P8<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;

        public P8(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8), v -> ((Function8<T1, T2, T3, T4, T5, T6, T7, T8, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8]));
        }
    }

    final class P9<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;

        public P9(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        public App<F, T9> t9() { return t9; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8, t9), v -> ((Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8], (T9) v[9]));
        }
    }

    final class P10<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;
        private final App<F, T10> t10;

        public P10(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
            this.t10 = t10;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        public App<F, T9> t9() { return t9; }
        public App<F, T10> t10() { return t10; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10), v -> ((Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8], (T9) v[9], (T10) v[10]));
        }
    }

    final class P11<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;
        private final App<F, T10> t10;
        private final App<F, T11> t11;

        public P11(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10, App<F, T11> t11) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
            this.t10 = t10;
            this.t11 = t11;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        public App<F, T9> t9() { return t9; }
        public App<F, T10> t10() { return t10; }
        public App<F, T11> t11() { return t11; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11), v -> ((Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8], (T9) v[9], (T10) v[10], (T11) v[11]));
        }
    }

    final class P12<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;
        private final App<F, T10> t10;
        private final App<F, T11> t11;
        private final App<F, T12> t12;

        public P12(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10, App<F, T11> t11, App<F, T12> t12) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
            this.t10 = t10;
            this.t11 = t11;
            this.t12 = t12;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        public App<F, T9> t9() { return t9; }
        public App<F, T10> t10() { return t10; }
        public App<F, T11> t11() { return t11; }
        public App<F, T12> t12() { return t12; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12), v -> ((Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8], (T9) v[9], (T10) v[10], (T11) v[11], (T12) v[12]));
        }
    }

    final class P13<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;
        private final App<F, T10> t10;
        private final App<F, T11> t11;
        private final App<F, T12> t12;
        private final App<F, T13> t13;

        public P13(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10, App<F, T11> t11, App<F, T12> t12, App<F, T13> t13) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
            this.t10 = t10;
            this.t11 = t11;
            this.t12 = t12;
            this.t13 = t13;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        public App<F, T9> t9() { return t9; }
        public App<F, T10> t10() { return t10; }
        public App<F, T11> t11() { return t11; }
        public App<F, T12> t12() { return t12; }
        public App<F, T13> t13() { return t13; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function13<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11], (T13) v[12]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function13<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13), v -> ((Function13<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8], (T9) v[9], (T10) v[10], (T11) v[11], (T12) v[12], (T13) v[13]));
        }
    }

    final class P14<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;
        private final App<F, T10> t10;
        private final App<F, T11> t11;
        private final App<F, T12> t12;
        private final App<F, T13> t13;
        private final App<F, T14> t14;

        public P14(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10, App<F, T11> t11, App<F, T12> t12, App<F, T13> t13, App<F, T14> t14) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
            this.t10 = t10;
            this.t11 = t11;
            this.t12 = t12;
            this.t13 = t13;
            this.t14 = t14;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        public App<F, T9> t9() { return t9; }
        public App<F, T10> t10() { return t10; }
        public App<F, T11> t11() { return t11; }
        public App<F, T12> t12() { return t12; }
        public App<F, T13> t13() { return t13; }
        public App<F, T14> t14() { return t14; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11], (T13) v[12], (T14) v[13]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14), v -> ((Function14<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8], (T9) v[9], (T10) v[10], (T11) v[11], (T12) v[12], (T13) v[13], (T14) v[14]));
        }
    }

    final class P15<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;
        private final App<F, T10> t10;
        private final App<F, T11> t11;
        private final App<F, T12> t12;
        private final App<F, T13> t13;
        private final App<F, T14> t14;
        private final App<F, T15> t15;

        public P15(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10, App<F, T11> t11, App<F, T12> t12, App<F, T13> t13, App<F, T14> t14, App<F, T15> t15) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
            this.t10 = t10;
            this.t11 = t11;
            this.t12 = t12;
            this.t13 = t13;
            this.t14 = t14;
            this.t15 = t15;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        public App<F, T9> t9() { return t9; }
        public App<F, T10> t10() { return t10; }
        public App<F, T11> t11() { return t11; }
        public App<F, T12> t12() { return t12; }
        public App<F, T13> t13() { return t13; }
        public App<F, T14> t14() { return t14; }
        public App<F, T15> t15() { return t15; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function15<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11], (T13) v[12], (T14) v[13], (T15) v[14]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function15<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15), v -> ((Function15<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8], (T9) v[9], (T10) v[10], (T11) v[11], (T12) v[12], (T13) v[13], (T14) v[14], (T15) v[15]));
        }
    }

    final class P16<F extends K1, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;
        private final App<F, T3> t3;
        private final App<F, T4> t4;
        private final App<F, T5> t5;
        private final App<F, T6> t6;
        private final App<F, T7> t7;
        private final App<F, T8> t8;
        private final App<F, T9> t9;
        private final App<F, T10> t10;
        private final App<F, T11> t11;
        private final App<F, T12> t12;
        private final App<F, T13> t13;
        private final App<F, T14> t14;
        private final App<F, T15> t15;
        private final App<F, T16> t16;

        public P16(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8, App<F, T9> t9, App<F, T10> t10, App<F, T11> t11, App<F, T12> t12, App<F, T13> t13, App<F, T14> t14, App<F, T15> t15, App<F, T16> t16) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
            this.t8 = t8;
            this.t9 = t9;
            this.t10 = t10;
            this.t11 = t11;
            this.t12 = t12;
            this.t13 = t13;
            this.t14 = t14;
            this.t15 = t15;
            this.t16 = t16;
        }

        public App<F, T1> t1() { return t1; }
        public App<F, T2> t2() { return t2; }
        public App<F, T3> t3() { return t3; }
        public App<F, T4> t4() { return t4; }
        public App<F, T5> t5() { return t5; }
        public App<F, T6> t6() { return t6; }
        public App<F, T7> t7() { return t7; }
        public App<F, T8> t8() { return t8; }
        public App<F, T9> t9() { return t9; }
        public App<F, T10> t10() { return t10; }
        public App<F, T11> t11() { return t11; }
        public App<F, T12> t12() { return t12; }
        public App<F, T13> t13() { return t13; }
        public App<F, T14> t14() { return t14; }
        public App<F, T15> t15() { return t15; }
        public App<F, T16> t16() { return t16; }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function16<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, R> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16), v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10], (T12) v[11], (T13) v[12], (T14) v[13], (T15) v[14], (T16) v[15]));
        }

        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, App<F, Function16<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, R>> function) {
            return (App<F, R>) (App) RecordCodecBuilder.combine((List) List.of(function, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16), v -> ((Function16<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, R>) v[0]).apply((T1) v[1], (T2) v[2], (T3) v[3], (T4) v[4], (T5) v[5], (T6) v[6], (T7) v[7], (T8) v[8], (T9) v[9], (T10) v[10], (T11) v[11], (T12) v[12], (T13) v[13], (T14) v[14], (T15) v[15], (T16) v[16]));
        }
    }
}
