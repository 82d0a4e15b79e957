// Stand-in for goSell SDK's Customer and Customer.CustomerBuilder (the real library is not served here): only the members the app calls.
package company.tap.gosellapi.open.models;

import company.tap.gosellapi.internal.api.models.PhoneNumber;

public final class Customer {
    private final String identifier;
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String metadata;
    private final PhoneNumber phone;

    private Customer(CustomerBuilder builder) {
        this.identifier = builder.identifier;
        this.email = builder.email;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.metadata = builder.metadata;
        this.phone = builder.phone;
    }

    public static final class CustomerBuilder {
        private final String identifier;
        private String email;
        private String firstName;
        private String lastName;
        private String metadata;
        private PhoneNumber phone;

        public CustomerBuilder(String identifier) {
            this.identifier = identifier;
        }

        public CustomerBuilder email(String email) {
            this.email = email;
            return this;
        }

        public CustomerBuilder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public CustomerBuilder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public CustomerBuilder metadata(String metadata) {
            this.metadata = metadata;
            return this;
        }

        public CustomerBuilder phone(PhoneNumber phone) {
            this.phone = phone;
            return this;
        }

        public Customer build() {
            return new Customer(this);
        }
    }
}
