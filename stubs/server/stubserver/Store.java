// STAND-IN (local server): the in-memory data of the local backend (stubs/server): passengers by phone, the
// sign-up codes it "sent" by SMS, wallets, tickets, operations, cards, subscriptions, search history, school
// bindings and pending payments. Nothing is written to disk; a new server starts empty (plus its catalogue).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    // ---------------------------------------------------------------- catalogue (wallet types, presets, tariffs)

    static final class WalletType {
        final int id, category, pricePerItem; final String name;
        WalletType(int id, int category, String name, int pricePerItem) {
            this.id = id; this.category = category; this.name = name; this.pricePerItem = pricePerItem;
        }
    }

    static final class Preset {
        final long id; final String name; final int amount, price, days; final int typeId;
        Preset(long id, String name, int amount, int price, int days, int typeId) {
            this.id = id; this.name = name; this.amount = amount; this.price = price; this.days = days; this.typeId = typeId;
        }
    }

    /** A pass that can be put on a transport card; ttype is the vehicle type it is good for (0 = all). */
    static final class CardService {
        final long id; final String name; final int cost, rides, days, ttype;
        CardService(long id, String name, int cost, int rides, int days, int ttype) {
            this.id = id; this.name = name; this.cost = cost; this.rides = rides; this.days = days; this.ttype = ttype;
        }
    }

    static final int CASH_TYPE = 1, CARD_TYPE = 10001, GPAY_TYPE = 8;
    static final int CASH_PRICE = 32, CASHLESS_PRICE = 30;

    final Map<Integer, WalletType> walletTypes = new LinkedHashMap<>();
    final Map<Long, Preset> presets = new LinkedHashMap<>();
    final Map<Long, CardService> cardServices = new LinkedHashMap<>();
    final int[] replenishments = {100, 200, 500, 1000};
    /** SNILS numbers registered for a phone (the school pass registry). */
    final Map<String, List<Long>> snilsByPhone = new LinkedHashMap<>();

    Store() {
        type(CASH_TYPE, 1, "Электронный кошелёк", 0);
        type(2, 2, "Проездной", 0);
        type(3, 3, "Школьный проездной", 0);
        type(4, 4, "Проездной на троллейбус", 0);
        type(5, 5, "Проездной на трамвай", 0);
        type(6, 6, "Единый проездной", 0);
        type(CARD_TYPE, 7, "Мобильная транспортная карта", CASHLESS_PRICE);
        type(GPAY_TYPE, 8, "Google Pay", CASHLESS_PRICE);

        presets.put(1L, new Preset(1, "Проездной на 10 поездок", 10, 280, 30, 2));
        presets.put(2L, new Preset(2, "Проездной на месяц, 60 поездок", 60, 1500, 30, 2));
        presets.put(3L, new Preset(3, "Школьный проездной", 46, 500, 30, 3));
        presets.put(4L, new Preset(4, "Троллейбус, месяц", 60, 1100, 30, 4));
        presets.put(5L, new Preset(5, "Трамвай, месяц", 60, 1200, 30, 5));
        presets.put(6L, new Preset(6, "Единый, месяц", 90, 2000, 30, 6));

        cardServices.put(11L, new CardService(11, "Автобус, 30 поездок", 800, 30, 30, 2));
        cardServices.put(12L, new CardService(12, "Троллейбус, 30 поездок", 750, 30, 30, 3));
        cardServices.put(13L, new CardService(13, "Трамвай, 30 поездок", 750, 30, 30, 4));
        cardServices.put(14L, new CardService(14, "Единый, месяц", 2000, 0, 30, 0));

        snilsByPhone.put("79991234567", List.of(11223344595L));
    }

    private void type(int id, int category, String name, int pricePerItem) {
        walletTypes.put(id, new WalletType(id, category, name, pricePerItem));
    }

    // ---------------------------------------------------------------- passengers

    static final class Wallet {
        long id; int typeId; String name; int amount; Date startTime; Date estimateTime; Date time;
        String maskedPan; String paymentSystem;
    }

    static final class Ticket {
        String id; String uuid; long routeId; long vehicleIdLong; String vehicleId; long startStationId, endStationId;
        List<Map<String, Object>> prices = new ArrayList<>(); Date time; Date expiredAt;
    }

    static final class Operation {
        int amount, price, type, walletTypeId, walletCategoryId; String name; long walletId; String receiptId; Date date;
    }

    static final class CardPass {
        long serviceId; String name; int cost, rides, days; Date start, end;
    }

    static final class CardOp {
        String type; int sum; String title, description, fiscalId; Date time;
    }

    static final class Card {
        String id; String type; String pan; String paymentSystem; int balance; boolean blocked;
        final List<CardPass> passes = new ArrayList<>();
        final List<CardOp> operations = new ArrayList<>();
    }

    static final class Passenger {
        long id; String phone; String key; String pushToken;
        final List<Wallet> wallets = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();
        final List<Operation> operations = new ArrayList<>();
        final Map<String, Card> cards = new LinkedHashMap<>();
        final Map<Long, List<Map<String, Object>>> subscriptions = new LinkedHashMap<>();
        final List<Map<String, Object>> searchHistory = new ArrayList<>();
        final Map<Long, String> schoolCodes = new LinkedHashMap<>();
    }

    /** A payment page the server handed out; applied once, when the page is opened after it was marked paid. */
    static final class Payment {
        String id; long passengerId; String kind; final Map<String, Object> params = new LinkedHashMap<>();
        int amount; boolean paid; boolean applied; String description;
    }

    final SecureRandom random = new SecureRandom();
    final AtomicLong ids = new AtomicLong(1000);
    final Map<String, Passenger> byPhone = new LinkedHashMap<>();
    final Map<Long, Passenger> byId = new LinkedHashMap<>();
    /** Pending sign-up code per phone, and every message "sent" to a phone. */
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, List<String>> sms = new LinkedHashMap<>();
    final List<Long> alerts = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();

    long nextId() { return ids.incrementAndGet(); }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String token() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append("0123456789abcdef".charAt(random.nextInt(16)));
        return b.toString();
    }

    Passenger passengerForPhone(String phone) {
        return byPhone.computeIfAbsent(phone, p -> {
            Passenger x = new Passenger();
            x.id = nextId();
            x.phone = p;
            x.key = token();
            Wallet cash = new Wallet();
            cash.id = nextId();
            cash.typeId = CASH_TYPE;
            cash.name = walletTypes.get(CASH_TYPE).name;
            cash.time = new Date();
            x.wallets.add(cash);
            byId.put(x.id, x);
            return x;
        });
    }

    void remove(Passenger p) {
        byPhone.remove(p.phone);
        byId.remove(p.id);
        payments.values().removeIf(x -> x.passengerId == p.id);
    }

    Wallet wallet(Passenger p, long id) {
        for (Wallet w : p.wallets) if (w.id == id) return w;
        return null;
    }

    Wallet walletOfType(Passenger p, int typeId) {
        for (Wallet w : p.wallets) if (w.typeId == typeId) return w;
        return null;
    }

    void operation(Passenger p, int type, Wallet w, int amount, int price, String name) {
        Operation o = new Operation();
        o.type = type; o.walletId = w.id; o.walletTypeId = w.typeId;
        o.walletCategoryId = walletTypes.get(w.typeId).category;
        o.amount = amount; o.price = price; o.name = name; o.receiptId = Long.toString(nextId()); o.date = new Date();
        p.operations.add(0, o);
    }
}
