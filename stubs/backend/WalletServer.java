// Stand-in for the wallet/bill backend, which cannot be had: a small HTTPS server on 127.0.0.1:9091 with real state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server answers every host name the app uses. State comes from seed.json and lives until
 * reset(); nothing is canned: PINs are checked, tokens issued, money moves in a ledger.
 */
public final class WalletServer {
    static final int CUSTOMER = 1, AGENT = 2, ORGANIZATION = 3, MAX_TRIES = 3;
    static final long TOKEN_SECONDS = 3600, SID_MILLIS = 5 * 60 * 1000;
    static final String[] WALLETS = {"GENERAL", "SALARY", "MFI", "REMITTANCE"};
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    static class Account {
        long id;
        String accountNumber, name, image, CBSCDAccountNumber, registrationDate, tag, pin, pinExpiry;
        short accountTypeId, businessTypeId, userStatusId;
        boolean isTempPin;
        Map<String, Double> wallets;
        transient String otp, sms;
        transient int failed;
    }

    static class Bill {
        String biller, billNo, account, zone, issueDate, dueDate, name, address, mobile, meterNo;
        int month, year;
        double amount, vat, lpc;
        boolean paid;
        Map<String, String> extra;
    }

    static class Limit {
        int transactionTypeId, dailyCount, monthlyCount;
        double dailyAmount, monthlyAmount;
    }

    static class Row {
        String transactionCode, transactionDate, transactionTypeName, fromAccount, toAccount, wallet, status;
        int transactionTypeId, daysAgo;
        double amount;
    }

    static class Seed {
        List<Account> accounts;
        List<Bill> bills;
        List<Limit> limits;
        List<Row> ledger;
    }

    static class Session {
        String account, role;
        long expires;
    }

    /** A validated transaction: pending (per token) until the PIN check, then held under a one-time sid. */
    static class Txn {
        String account, to, wallet;
        int type;
        double amount;
        Bill bill;
        boolean pinOk, used;
        long created = System.currentTimeMillis();
    }

    /** Ends a request with this status code and body. */
    static class Reply extends RuntimeException {
        final int code;

        Reply(int code, String body) {
            super(body);
            this.code = code;
        }
    }

    private static HttpsServer server;
    private static ExecutorService pool;
    private static Map<String, Account> accounts;
    private static List<Bill> bills;
    private static Map<Integer, Limit> limits;
    private static List<Row> ledger;
    private static final Map<String, Session> tokens = new HashMap<>();
    private static final Map<String, Txn> pending = new HashMap<>();
    private static final Map<String, Txn> sids = new HashMap<>();

    private WalletServer() {
    }

    public static synchronized void start() {
        if (server != null) return;
        // A server started in another Robolectric sandbox (another class loader) holds the port: stop it first.
        Object other = System.getProperties().get("backend.running");
        if (other instanceof AutoCloseable) {
            try {
                ((AutoCloseable) other).close();
            } catch (Exception ignored) {
            }
        }
        reset();
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/server.p12"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 9091), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(context));
            s.createContext("/", WalletServer::handle);
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "wallet-backend");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.start();
            server = s;
            System.getProperties().put("backend.running", (AutoCloseable) WalletServer::stop);
        } catch (Exception e) {
            throw new IllegalStateException("wallet backend stand-in cannot start", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        System.getProperties().remove("backend.running");
    }

    /** Reloads the seed: accounts, bills, limits and ledger as first given; no tokens or sids. */
    public static synchronized void reset() {
        String path = System.getProperty("backend.seed");
        InputStream resource = path == null ? WalletServer.class.getResourceAsStream("seed.json") : null;
        try (InputStream in = resource != null ? resource : Files.newInputStream(Paths.get(path != null ? path : "stubs/backend/seed.json"))) {
            Seed seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            accounts = new LinkedHashMap<>();
            for (Account a : seed.accounts) {
                a.pin = a.pin == null ? null : hash(a.accountNumber, a.pin);
                if (a.wallets == null) a.wallets = new HashMap<>();
                for (String w : WALLETS) a.wallets.putIfAbsent(w, 0.0);
                accounts.put(a.accountNumber, a);
            }
            bills = seed.bills;
            limits = new HashMap<>();
            for (Limit l : seed.limits) limits.put(l.transactionTypeId, l);
            ledger = seed.ledger;
            for (Row r : ledger) r.transactionDate = ZonedDateTime.now().minusDays(r.daysAgo).format(DATE);
        } catch (Exception e) {
            throw new IllegalStateException("wallet backend seed cannot be read", e);
        }
        tokens.clear();
        pending.clear();
        sids.clear();
    }

    /** The last SMS the phone network would deliver to this account (OTP or temporary PIN), or null. */
    public static synchronized String lastSms(String accountNumber) {
        Account a = accounts == null ? null : accounts.get(accountNumber);
        return a == null ? null : a.sms;
    }

    private static void handle(HttpExchange ex) {
        int code = 200;
        String out;
        try {
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> body = raw.isBlank() ? new HashMap<>()
                    : GSON.fromJson(raw, new TypeToken<Map<String, Object>>() { }.getType());
            Map<String, String> query = new HashMap<>();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            Object result = route(ex.getRequestURI().getPath(), query, body, ex.getRequestHeaders().getFirst("Authorization"));
            out = result instanceof String ? (String) result : GSON.toJson(result);
        } catch (Reply r) {
            code = r.code;
            out = r.getMessage();
        } catch (com.google.gson.JsonParseException e) {
            code = 400;
            out = "Invalid request parameter";
        } catch (Exception e) {
            code = 500;
            out = "Internal error: " + e;
        }
        try {
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", out.startsWith("{") || out.startsWith("[") ? "application/json" : "text/plain");
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static synchronized Object route(String path, Map<String, String> q, Map<String, Object> b, String auth) {
        switch (path) {
            case "/auth/authenticate":
                return login(str(b, "accountNumber"), str(b, "pin"));
            case "/auth/forgotPin":
                return forgotPin(str(b, "accountNumber"));
            case "/userAccount/userStatus": {
                Account a = accounts.get(q.get("number"));
                return a == null ? "null" : map("accountNumber", a.accountNumber, "userStatusId", a.userStatusId, "isTempPin", a.isTempPin);
            }
            default:
        }
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Session session = tokens.get(token);
        if (session == null || session.expires < System.currentTimeMillis()) {
            tokens.remove(token);
            throw new Reply(401, "Unauthorized");
        }
        Account me = accounts.get(session.account);
        if (session.role.equals("[PASS]") && !path.equals("/auth/passwordChange") && !path.equals("/auth/logout"))
            throw new Reply(401, "Unauthorized");
        switch (path) {
            case "/auth/logout":
                tokens.remove(token);
                pending.remove(token);
                return "true";
            case "/auth/passwordChange":
                return passwordChange(me, token, session, str(b, "oldPin"), str(b, "newPin"), str(b, "confirmNewPin"));
            case "/auth/checkUserPin":
                return checkUserPin(me, token, str(b, "accountNumber"), str(b, "pin"));
            case "/userAccount/currentUser":
                own(me, q.get("number"));
                return map("id", me.id, "userAccountId", me.id, "name", me.name, "accountNumber", me.accountNumber,
                        "image", me.image, "businessTypeId", me.businessTypeId, "accountTypeId", me.accountTypeId,
                        "userStatusId", me.userStatusId, "isTempPin", me.isTempPin, "channelTypeId", 1,
                        "currentBalance", me.wallets.get("GENERAL"), "CBSCDAccountNumber", me.CBSCDAccountNumber,
                        "registrationDate", me.registrationDate);
            case "/userAccount/balance":
                own(me, q.get("accountNumber"));
                return map("generalBalance", me.wallets.get("GENERAL"), "salaryBalance", me.wallets.get("SALARY"),
                        "mfiBalance", me.wallets.get("MFI"), "remittanceBalance", me.wallets.get("REMITTANCE"));
            case "/userAccount/organization":
                for (Account a : accounts.values())
                    if (a.tag != null && a.tag.equals(q.get("tag")))
                        return map("id", a.id, "accountNumber", a.accountNumber, "name", a.name, "tag", a.tag);
                throw new Reply(404, "No organization with tag " + q.get("tag"));
            case "/transactions/validate":
                try {
                    Txn t = check(me, b);
                    pending.put(token, t);
                    return map("isValid", true);
                } catch (Reply r) {
                    pending.remove(token);
                    return map("isValid", false, "error", r.getMessage());
                }
            case "/transactions/getSessionId": {
                Txn t = pending.remove(token);
                if (t == null || !t.pinOk || System.currentTimeMillis() - t.created > SID_MILLIS)
                    throw new Reply(400, "Transaction not validated");
                String sid = randomHex(16);
                t.created = System.currentTimeMillis();
                sids.put(sid, t);
                return sid;
            }
            case "/transactions/limit":
                own(me, q.get("fromAccount"));
                return limit(me, (int) num(q.get("transactionTypeId")));
            case "/transactions/sendRequest":
            case "/transactions/sendBillRequest":
                return submit(me, q.get("sessionId"), b, path.endsWith("BillRequest"));
            case "/report/transactionList": {
                own(me, q.get("accountNumber"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = ledger.size() - 1; i >= 0; i--) {
                    Row r = ledger.get(i);
                    if (me.accountNumber.equals(r.fromAccount) || me.accountNumber.equals(r.toAccount))
                        rows.add(map("transactionDate", r.transactionDate, "transactionCode", r.transactionCode,
                                "amount", money(r.amount), "toAccount", r.toAccount, "fromAccount", r.fromAccount,
                                "transactionTypeName", r.transactionTypeName, "status", r.status));
                }
                rows.sort((x, y) -> ((String) y.get("transactionDate")).compareTo((String) x.get("transactionDate")));
                return rows;
            }
            case "/desco/postpaid/getBillInfo":
                return desco(findBill("DESCO_POST_WALLET", b), b);
            case "/dpdc/postpaid/getBillInfo":
                return dpdc(findBill("DPDC_POST_WALLET", b), b);
            case "/nesco/postpaid/getBillByBillNo":
                return nesco(findBill("NESCO_WALLET", b));
            case "/nesco/postpaid/getBillByConsumerNo":
                b.remove("BillNo");
                return nesco(findBill("NESCO_WALLET", b));
            case "/dhakawasa/postpaid/getBillInfo":
                return dhakaWasa(findBill("DHK_WASA_WALLET", b));
            case "/kgdcl/postpaid/getBillInfo":
                return gas(findBill("KGDCL_WALLET", b), str(b, "customerCode"));
            case "/bgdcl/postpaid/getBillInfo":
                return gas(findBill("BGDCL_WALLET", b), str(b, "customerCode"));
            case "/pcv/getBillInfo":
                return pcv(findBill("PCV_WALLET", map("cardId", q.get("cardId"))), q.get("cardId"));
            case "/utility/wasaBillInfo":
                return chapaiWasa(findBill("CHAPAI_WASA_WALLET", map("bill_no", q.get("billNo"))), q.get("billNo"));
            default:
                throw new Reply(404, "Resource not available");
        }
    }

    // ---- authentication and PINs

    private static Object login(String number, String pin) {
        Account a = accounts.get(number);
        if (a == null || a.accountTypeId == ORGANIZATION) throw new Reply(401, "Unauthorized");
        if (a.userStatusId == 1) return map("error", "Your account is not authorized yet", "status", "1");
        if (a.userStatusId == 4) return map("error", "Your account is inactive. Please contact with support", "status", "4");
        if (a.userStatusId == 5) return map("role", "[LOCK]", "message", "Account locked");
        if (!pinMatches(a, pin)) {
            if (a.userStatusId != 5) throw new Reply(401, "Unauthorized");
            return map("role", "[LOCK]", "message", "Account locked");
        }
        if (a.userStatusId == 2 || a.userStatusId == 6 || a.isTempPin) {
            a.otp = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
            a.sms = "<#> Your OTP is " + a.otp + " " + System.getProperty("backend.appHash", "xQ7bLmKpReW");
            return newSession(a, "[PASS]");
        }
        if (a.pinExpiry != null && LocalDate.parse(a.pinExpiry).isBefore(LocalDate.now()))
            return map("role", "[EXPIRED]", "message", "PIN expired");
        return newSession(a, "[ROLE_CUSTOMER]");
    }

    /** Checks a PIN; the third wrong one in a row locks the account (status 5) and ends its sessions. */
    private static boolean pinMatches(Account a, String pin) {
        if (pin != null && hash(a.accountNumber, pin).equals(a.pin)) {
            a.failed = 0;
            return true;
        }
        if (++a.failed >= MAX_TRIES && a.userStatusId == 3) {
            a.userStatusId = 5;
            tokens.values().removeIf(s -> s.account.equals(a.accountNumber));
        }
        return false;
    }

    private static Object newSession(Account a, String role) {
        Session s = new Session();
        s.account = a.accountNumber;
        s.role = role;
        s.expires = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        String token = randomHex(24);
        tokens.put(token, s);
        return map("access_token", token, "refresh_token", randomHex(24), "expires_in", TOKEN_SECONDS, "role", role,
                "message", "Login successful");
    }

    private static String forgotPin(String number) {
        Account a = accounts.get(number);
        if (a == null || (a.userStatusId != 3 && a.userStatusId != 6) || a.accountTypeId == ORGANIZATION) return "false";
        String temp = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        a.pin = hash(a.accountNumber, temp);
        a.isTempPin = true;
        a.userStatusId = 6;
        a.otp = null;
        a.pinExpiry = null;
        a.sms = "<#> Your temporary PIN is " + temp + " " + System.getProperty("backend.appHash", "xQ7bLmKpReW");
        return "true";
    }

    private static String passwordChange(Account me, String token, Session session, String oldPin, String newPin, String confirm) {
        boolean oldOk = (me.otp != null && me.otp.equals(oldPin)) || pinMatches(me, oldPin);
        if (!oldOk || newPin == null || !newPin.matches("\\d{4,6}") || !newPin.equals(confirm)) return "false";
        me.pin = hash(me.accountNumber, newPin);
        me.isTempPin = false;
        me.userStatusId = 3;
        me.otp = null;
        me.failed = 0;
        me.pinExpiry = LocalDate.now().plusDays(90).toString();
        if (session.role.equals("[PASS]")) tokens.remove(token);
        return "true";
    }

    private static String checkUserPin(Account me, String token, String number, String pin) {
        if (!me.accountNumber.equals(number) || !pinMatches(me, pin)) return "false";
        Txn t = pending.get(token);
        if (t != null) t.pinOk = true;
        return "true";
    }

    // ---- transactions

    static int group(int type) {
        return type == 12 || type == 14 || type == 29 ? 2 : type;
    }

    static String typeName(int type) {
        switch (group(type)) {
            case 1: return "Cash In";
            case 2: return "Cash Out";
            case 3: return "Send Money";
            case 4: return "Bill Payment";
            case 6: return "Mobile Recharge";
            default: return "Transaction";
        }
    }

    /** Validation of D2, run again on submit: returns the transaction or throws its error message. */
    private static Txn check(Account me, Map<String, Object> b) {
        Txn t = new Txn();
        t.account = me.accountNumber;
        t.type = (int) num(b.get("transactionTypeId"));
        t.to = str(b, "toAccount");
        t.amount = num(b.get("amount"));
        t.wallet = b.get("walletTypeEnum") == null ? "GENERAL" : str(b, "walletTypeEnum");
        if (!me.accountNumber.equals(str(b, "fromAccount"))) throw new Reply(400, "Source account does not match the signed-in account");
        if (me.userStatusId != 3) throw new Reply(400, "Your account is not active");
        int kind;
        switch (group(t.type)) {
            case 2: kind = AGENT; break;
            case 3: kind = CUSTOMER; break;
            case 4: case 6: kind = ORGANIZATION; break;
            default: throw new Reply(400, "Transaction type not allowed");
        }
        Account to = accounts.get(t.to);
        if (to == null || to == me || to.accountTypeId != kind || to.userStatusId != 3)
            throw new Reply(400, kind == AGENT ? "Invalid agent account" : kind == CUSTOMER ? "Invalid receiver account" : "Invalid organization account");
        if (!(t.amount > 0)) throw new Reply(400, "Invalid amount");
        Double balance = me.wallets.get(t.wallet);
        if (balance == null) throw new Reply(400, "Invalid wallet " + t.wallet);
        if (balance < t.amount) throw new Reply(400, "Insufficient balance");
        Limit l = limits.get(group(t.type));
        if (l != null) {
            double[] used = usage(me.accountNumber, group(t.type));
            if (used[0] + 1 > l.dailyCount || used[1] + t.amount > l.dailyAmount) throw new Reply(400, "Daily transaction limit exceeded");
            if (used[2] + 1 > l.monthlyCount || used[3] + t.amount > l.monthlyAmount) throw new Reply(400, "Monthly transaction limit exceeded");
        }
        if (kind == ORGANIZATION && group(t.type) == 4) {
            t.bill = findBill(to.tag, b);
            if (t.bill == null) throw new Reply(400, "Bill not found");
            if (t.bill.paid) throw new Reply(400, "Bill already paid");
        }
        return t;
    }

    /** Today's count and amount, then this month's, for the type group (cash in counts as receiver). */
    private static double[] usage(String account, int group) {
        double[] used = new double[4];
        LocalDate today = LocalDate.now();
        for (Row r : ledger) {
            if (group(r.transactionTypeId) != group || !account.equals(group == 1 ? r.toAccount : r.fromAccount)) continue;
            LocalDate d = LocalDate.parse(r.transactionDate.substring(0, 10));
            if (d.getYear() != today.getYear() || d.getMonth() != today.getMonth()) continue;
            if (d.equals(today)) {
                used[0]++;
                used[1] += r.amount;
            }
            used[2]++;
            used[3] += r.amount;
        }
        return used;
    }

    private static Object limit(Account me, int type) {
        Limit l = limits.get(group(type));
        if (l == null) throw new Reply(404, "No limit for transaction type " + type);
        double[] used = usage(me.accountNumber, group(type));
        return map("dailyCount", String.valueOf(l.dailyCount), "dailyAmount", money(l.dailyAmount),
                "dailyTransactionCount", String.valueOf((int) used[0]), "dailyTransactionAmount", money(used[1]),
                "monthlyCount", String.valueOf(l.monthlyCount), "monthlyAmount", money(l.monthlyAmount),
                "monthlyTransactionCount", String.valueOf((int) used[2]), "monthlyTransactionAmount", money(used[3]));
    }

    private static Object submit(Account me, String sid, Map<String, Object> b, boolean bill) {
        Txn s = sid == null ? null : sids.get(sid);
        if (s == null || s.used || !s.account.equals(me.accountNumber)) return map("status", "REJECTED", "error", "Invalid session id");
        s.used = true;
        if (System.currentTimeMillis() - s.created > SID_MILLIS) return map("status", "REJECTED", "error", "Session expired");
        Txn t;
        try {
            t = check(me, b);
        } catch (Reply r) {
            return map("status", "REJECTED", "error", r.getMessage());
        }
        if (t.type != s.type || !t.to.equals(s.to) || t.amount != s.amount || !t.wallet.equals(s.wallet) || t.bill != s.bill)
            return map("status", "REJECTED", "error", "Transaction differs from the validated one");
        if (bill != (group(t.type) == 4)) return map("status", "REJECTED", "error", "Wrong service for this transaction");
        me.wallets.put(t.wallet, me.wallets.get(t.wallet) - t.amount);
        Account to = accounts.get(t.to);
        to.wallets.put("GENERAL", to.wallets.get("GENERAL") + t.amount);
        if (t.bill != null) t.bill.paid = true;
        Row r = new Row();
        r.transactionCode = "TX" + randomHex(5).toUpperCase();
        r.transactionDate = ZonedDateTime.now().format(DATE);
        r.transactionTypeId = t.type;
        r.transactionTypeName = typeName(t.type);
        r.fromAccount = me.accountNumber;
        r.toAccount = t.to;
        r.amount = t.amount;
        r.wallet = t.wallet;
        r.status = "SUCCESS";
        ledger.add(r);
        return map("status", "RECEIVED", "transactionCode", r.transactionCode);
    }

    // ---- bills

    private static void flatten(Map<?, ?> in, Map<String, Object> out) {
        for (Map.Entry<?, ?> e : in.entrySet()) {
            if (e.getValue() instanceof Map) flatten((Map<?, ?>) e.getValue(), out);
            else if (e.getValue() != null) out.putIfAbsent(String.valueOf(e.getKey()), e.getValue());
        }
    }

    private static String first(Map<String, Object> m, String... keys) {
        for (String k : keys) if (m.get(k) != null && !str(m, k).isEmpty()) return str(m, k);
        return null;
    }

    /** Month as a number from "03", "3.0" or a name ("March", "MAR"); 0 if none. */
    static int month(String m) {
        if (m == null || m.isEmpty()) return 0;
        if (Character.isDigit(m.charAt(0))) return (int) num(m);
        for (java.time.Month x : java.time.Month.values())
            if (m.length() >= 3 && x.name().startsWith(m.substring(0, 3).toUpperCase())) return x.getValue();
        return 0;
    }

    /** The biller's bill named by the body: by its number, else by account/consumer number, month and year. */
    private static Bill findBill(String biller, Map<String, Object> body) {
        Map<String, Object> f = new HashMap<>();
        flatten(body, f);
        String no = first(f, "billNumber", "BillNo", "bill_no", "customerCode", "cardID", "cardId", "billNo");
        String account = first(f, "billAccountNumber", "ConsumerNo");
        for (Bill x : bills) {
            if (!x.biller.equals(biller)) continue;
            if (no != null ? no.equals(x.billNo) : account != null && account.equals(x.account)
                    && x.month == month(first(f, "billMonth", "Month")) && x.year == (int) num(first(f, "billYear", "Year"))
                    && (x.zone == null || first(f, "billZone") == null || x.zone.equals(first(f, "billZone"))))
                return x;
        }
        return null;
    }

    static boolean late(Bill b) {
        return b.dueDate != null && LocalDate.now().isAfter(LocalDate.parse(b.dueDate));
    }

    static double due(Bill b) {
        return b.amount + (late(b) ? b.lpc : 0);
    }

    private static Map<String, Object> withExtra(Bill b, Map<String, Object> m) {
        if (b.extra != null) m.putAll(b.extra);
        return m;
    }

    private static Object desco(Bill b, Map<String, Object> req) {
        if (b == null) throw new Reply(404, "No bill found with this bill number");
        if (b.paid) throw new Reply(409, "Bill already paid");
        return map("transactionPaymentAmount", money(due(b)), "billInfromationDetails", map("descoBillInfromationDetails",
                withExtra(b, map("billNumber", b.billNo, "locationCode", b.zone, "accountNumber", b.account,
                        "billAmount", money(b.amount - b.vat), "dueDateAmount", money(b.amount + b.lpc),
                        "totalBillAmount", money(b.amount), "vatAmount", money(b.vat), "descoAmount", money(b.amount - b.vat),
                        "billStatus", "UNPAID", "billDueDate", b.dueDate, "isMetered", "true".equals(str(req, "isMetered")),
                        "contactNumber", b.mobile, "billerName", b.biller))));
    }

    private static Object dpdc(Bill b, Map<String, Object> req) {
        if (b == null) throw new Reply(404, "No bill found for this account, month and year");
        return map("billAccountNumber", b.account, "billMonth", String.format(Locale.ROOT, "%02d", b.month), "billYear", String.valueOf(b.year),
                "billZone", b.zone, "billerName", b.biller, "isValid", true, "isMetered", "true".equals(str(req, "isMetered")),
                "transactionPaymentAmount", b.paid ? "0" : money(due(b)),
                "billInfromationDetails", map("dpdcBillInfromationDetails", withExtra(b, map("billNumber", b.billNo,
                        "locationCode", b.zone, "accountNumber", b.account, "billAmount", money(b.amount - b.vat),
                        "dueDateAmount", money(b.amount + b.lpc), "totalBillAmount", money(b.amount), "vatAmount", money(b.vat),
                        "dpdcAmount", money(b.amount - b.vat), "billStatus", b.paid ? "PAID" : "UNPAID", "billDueDate", b.dueDate))));
    }

    private static Object nesco(Bill b) {
        if (b == null) throw new Reply(404, "No bill found");
        return withExtra(b, map("BillNo", b.billNo, "ConsumerNo", b.account, "AccountNo", b.account, "Name", b.name,
                "Address", b.address, "MeterNo", b.meterNo, "SNDId", b.zone, "Month", java.time.Month.of(b.month).name(),
                "Year", String.valueOf(b.year), "DueDate", b.dueDate, "TotalBillAmount", money(b.amount),
                "VATAmount", money(b.vat), "VATPaidAmount", money(b.vat), "LPC", money(b.lpc), "LPCPaidAmount", money(b.lpc),
                "PaymentStatus", b.paid ? "PAID" : "UNPAID", "CollectionDate", b.paid ? LocalDate.now().toString() : null));
    }

    private static Object dhakaWasa(Bill b) {
        if (b == null) throw new Reply(404, "No bill found with this bill number");
        if (b.paid) throw new Reply(409, "Bill already paid");
        return map("billNumber", b.billNo, "billAccountNumber", b.account, "transactionPaymentAmount", money(due(b)),
                "billInfromationDetails", map("dhakaWasaBillInfromationDetails", withExtra(b, map("totalBillAmount", money(due(b)),
                        "vatAmount", money(b.vat), "surcharge", money(late(b) ? b.lpc : 0), "accountNumber", b.account))));
    }

    private static Object gas(Bill b, String customerCode) {
        String now = ZonedDateTime.now().format(DATE);
        if (b == null) return map("errorcode", "1", "errormsg", "No bill found for customer code " + customerCode,
                "message", "Not found", "status", "404", "statusCode", "404", "timestamp", now, "requesttimestamp", now, "content", new Object[0]);
        return map("errorcode", "0", "message", "Success", "status", "200", "statusCode", "200", "timestamp", now, "requesttimestamp", now,
                "content", new Object[]{withExtra(b, map("customerCode", b.billNo, "name", b.name, "address", b.address,
                        "mobileNo", b.mobile, "billingMonths", java.time.Month.of(b.month).name(), "billYear", String.valueOf(b.year),
                        "lastPaymentDate", b.dueDate, "gasBill", money(b.amount), "meterCharge", "0",
                        "surcharge", money(late(b) ? b.lpc : 0), "totalBillInclSurcharge", b.paid ? "0" : money(due(b)),
                        "paymentStatus", b.paid ? "PAID" : "UNPAID"))});
    }

    private static Object pcv(Bill b, String cardId) {
        if (b == null) return map("status", "404", "msg", "No bill found for card " + cardId);
        if (b.paid) return map("status", "409", "msg", "Bill already paid for card " + cardId);
        return map("status", "200", "amount", due(b), "mobile", b.mobile, "msg", "Bill found for card " + cardId);
    }

    private static Object chapaiWasa(Bill b, String billNo) {
        if (b == null) return map("bill_no", billNo, "total", "0", "status", "4", "message", "No bill found with this bill no");
        return withExtra(b, map("bill_no", b.billNo, "customer_id", b.account, "month", String.valueOf(b.month),
                "year", String.valueOf(b.year), "issue_date", b.issueDate, "last_date", b.dueDate,
                "current_month_bill", money(b.amount), "re_connection_fee", "0", "new_connection_fee", "0",
                "fine", money(late(b) ? b.lpc : 0), "misc", "0", "paid", b.paid ? money(due(b)) : "0",
                "due", b.paid ? "0" : money(due(b)), "total", money(due(b)), "statuss", b.paid ? "Paid" : "Unpaid",
                "status", b.paid ? "2" : "1", "message", b.paid ? "Bill already paid" : "Bill found"));
    }

    // ---- helpers

    private static void own(Account me, String number) {
        if (!me.accountNumber.equals(number)) throw new Reply(403, "Forbidden");
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
    }

    /** Parses a number that may arrive as 2, 2.0 or "2.0"; NaN if it is none. */
    static double num(Object v) {
        try {
            return v == null ? Double.NaN : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static String money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.format(Locale.ROOT, "%.2f", r);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String hash(String account, String pin) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((account + ":" + pin).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format(Locale.ROOT, "%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }
}
